/*
 * Tracks app downloads under generated keys. Each key has a DownloadStatus holding byte counts,
 * state, notification id and the running DownloadTask2 worker. start registers a PENDING status,
 * launches a worker on ThreadPool.executor, posts a notification and reports the start. pause
 * flags the worker canceled and drops it. resume launches a new worker on the same status and temp
 * file, and cancel removes the key. The downloads map and nextId are state shared by every call on
 * the instance. onFinished reports results to the event notifier, event listeners and app
 * listeners, in that order.
 */
package com.daltedex.ads.naga.internal;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;

import com.daltedex.ads.naga.AppDownloadListener;
import com.daltedex.ads.naga.R;

import java.io.File;
import java.util.ArrayList;

import app.telemetry.StringDecryptor;

public class DownloadManager2 extends DownloadManagerBase implements DownloadTask2.DownloadListener2 {
  public static DownloadManager2 instance;

  /**
   * Creates the instance lazily with double-checked locking. Every call, the first included,
   * replaces the stored context with the caller's application context.
   */
  public static DownloadManager2 getInstance(Context context) {
    if (instance == null) {
      synchronized (DownloadManager2.class) {
        if (instance == null) {
          instance = new DownloadManager2(context);
        }
      }
    }
    instance.context = context.getApplicationContext();
    return instance;
  }

  /**
   * Appended to the key prefix in start. The post-increment gives keys ending in 0, 1, 2 and so on
   * for successive starts, so two starts on one instance never share a key.
   */
  public long nextId = 0L;

  /**
   * Created on the first start. Every lookup checks it for null first, so before any start all
   * lookups return null.
   */
  public ArrayMap<String, DownloadStatus> downloads;

  public DownloadManager2(Context context) {
    super(context);
  }

  @Override
  public String getType() {
    return StringDecryptor.decrypt("");
  }

  @Override
  public boolean onActive(String url, AdTask task) {
    super.onActive(url, task);
    DownloadStatus status = downloads != null ? downloads.get(url) : null;

    if (status != null) {
      if (status.state == DownloadStatus.State.PAUSED) {
        // it was paused, so resume it
        toggle(url);
      } else {
        File cacheFile = getTempFile(task.fileName);
        for (AppDownloadListener listener : (ArrayList<AppDownloadListener>) (ArrayList) getAppDownloadListeners(task.url)) {
          listener.onDownloadActive(status.downloadedBytes, status.totalBytes, cacheFile.getAbsolutePath());
        }
      }
    }

    return true;
  }

  @Override
  public boolean notifyListener(String originalUrl, AppDownloadListener appDownloadListener) {
    if (super.notifyListener(originalUrl, appDownloadListener)) {
      return true;
    }

    String decoratedUrl = getDownloadKey(originalUrl);
    DownloadStatus status = downloads != null ? downloads.get(decoratedUrl) : null;

    if (status != null) {
      File cacheFile = getDownloadFile(UrlParams.decorateUrl(originalUrl, StringDecryptor.decrypt("")));
      if (status.state == DownloadStatus.State.PAUSED) {
        appDownloadListener.onDownloadPaused(status.downloadedBytes, status.totalBytes, cacheFile.getAbsolutePath());
        return true;
      } else {
        appDownloadListener.onDownloadActive(status.downloadedBytes, status.totalBytes, cacheFile.getAbsolutePath());
      }
    }

    return false;
  }

  /**
   * A success passes the final file from getDownloadFile. A failure passes the temp file with both
   * counts. For example, failing after 400 of 1000 bytes calls onDownloadFailed(1000, 400,
   * tempPath).
   */
  public void onFinished(String decoratedUrl, AdTask task, AdFailure result) {
    StringDecryptor.decrypt("");

    eventNotifier.onFinished(decoratedUrl, task, result);

    for (AdEventListener listener : getEventListeners(task.url)) {
      listener.onFinished(decoratedUrl, task, result);
    }

    for (AppDownloadListener listener : (ArrayList<AppDownloadListener>) (ArrayList) getAppDownloadListeners(task.url)) {
      if (result.success) {
        listener.onDownloadFinished(result.totalBytes, getDownloadFile(task.fileName).getAbsolutePath());
      } else {
        listener.onDownloadFailed(result.totalBytes, result.currentBytes, getTempFile(task.fileName).getAbsolutePath());
      }
    }

    if (result.success || result.status != AdFailure.ResultStatus.CONNECTION_ERROR) {
      // A failed download with a connection error keeps its task.
      if (tasks != null && decoratedUrl != null) {
        tasks.remove(decoratedUrl);
      }
    }

    // The success hook runs last, after every listener has been told and after the task entry has
    // been handled above.
    if (result.success) {
      onDownloadSucceeded(task, result);
    }
  }

  @Override
  public void start(AdTask task) {
    task.startedAt = SystemClock.elapsedRealtime();
    String url = StringDecryptor.decrypt("") + nextId++;
    int notificationId = NotificationFactory.notificationCounter++ + 717;
    DownloadStatus status = new DownloadStatus(0L, 0L, null, DownloadStatus.State.PENDING, notificationId);
    if (downloads == null) {
      downloads = new ArrayMap<>();
    }
    downloads.put(url, status);
    startWorker(task, url, status);
    showNotification(status, task, url);
    notifyStarted(url, task, null, getTempFile(task.fileName));
  }

  /**
   * Pausing does not stop a thread directly. It sets the worker's canceled flag and drops the
   * reference, so a later resume starts a new worker. pausedAt is recorded for resume to add to
   * pausedDuration. The notification is rebuilt with the paused title and resume and cancel
   * actions. An unknown url does nothing.
   */
  public void pause(String url) {
    StringDecryptor.decrypt("");

    DownloadStatus status = findTask(url);
    if (status != null) {
      status.state = DownloadStatus.State.PAUSED;
      if (status.worker != null) {
        status.worker.canceled = true;
        status.worker = null;
      }
      AdTask task = getTask(url);
      if (task != null) {
        task.pausedAt = SystemClock.elapsedRealtime();
        if (task.shouldNotify()) {
          NotificationHelper helper = new NotificationFactory(context);
          boolean showActions = task.showActions;
          NotificationCompat.Builder builder = helper.createBuilder();
          Intent intent = ActionReceiver.createIntent(url, StringDecryptor.decrypt(""));
          builder.setContentIntent(PendingIntent.getBroadcast(helper.context, 0, intent, 1073741824));
          builder.setContentTitle(helper.context.getString(R.string.naga_download_notification_title_paused));
          if (showActions) {
            Intent resumeIntent = ActionReceiver.createIntent(url, StringDecryptor.decrypt(""));
            Intent cancelIntent = ActionReceiver.createIntent(url, StringDecryptor.decrypt(""));
            PendingIntent resumeAction = PendingIntent.getBroadcast(helper.context, 0, resumeIntent, 1073741824);
            PendingIntent cancelAction = PendingIntent.getBroadcast(helper.context, 0, cancelIntent, 1073741824);
            builder.addAction(0, helper.context.getString(R.string.naga_download_notification_resume), resumeAction);
            builder.addAction(0, helper.context.getString(R.string.naga_download_notification_cancel), cancelAction);
          }
          builder.setContentText(task.notificationText);
          long downloadedBytes = status.downloadedBytes;
          // The progress bar only appears once some bytes have arrived, so a download paused at
          // zero bytes shows no bar.
          if (downloadedBytes != 0L) {
            builder.setProgress(100, AdUtils.percent(downloadedBytes, status.totalBytes), false);
          }
          helper.postNotification(builder.build(), status.notificationId);
        }

        // The counts are read once, so every listener below receives the same values.
        long downloaded = status.downloadedBytes;
        long total = status.totalBytes;
        File cacheFile = getTempFile(task.fileName);

        for (AdEventListener listener : getEventListeners(task.url)) {
          listener.onPaused(url, task, downloaded, total, cacheFile);
        }

        for (AppDownloadListener listener : (ArrayList<AppDownloadListener>) (ArrayList) getAppDownloadListeners(task.url)) {
          listener.onDownloadPaused(downloaded, total, cacheFile.getAbsolutePath());
        }
      }
    }
  }

  /**
   * Adds the time spent paused to pausedDuration. For example, pausing at 10000 ms and resuming at
   * 13500 ms adds 3500 ms. The state becomes RUNNING before the task check, so it changes even
   * when no task is found. The notification is then reposted and a new worker continues into the
   * same temp file.
   */
  public void resume(String url) {
    StringDecryptor.decrypt("");

    DownloadStatus status = findTask(url);
    if (status != null) {
      status.state = DownloadStatus.State.RUNNING;
      AdTask task = getTask(url);
      if (task != null) {
        long elapsed = SystemClock.elapsedRealtime() - task.pausedAt;
        task.pausedDuration += elapsed;
        showNotification(status, task, url);
        startWorker(task, url, status);

        long downloaded = status.downloadedBytes;
        long total = status.totalBytes;
        File cacheFile = getTempFile(task.fileName);

        for (AdEventListener listener : getEventListeners(task.url)) {
          listener.onResumed(url, task, downloaded, total, cacheFile);
        }

        // Each app listener is reset with onIdle before it receives the current progress.
        for (AppDownloadListener listener : (ArrayList<AppDownloadListener>) (ArrayList) getAppDownloadListeners(task.url)) {
          listener.onIdle();
          listener.onDownloadActive(downloaded, total, cacheFile.getAbsolutePath());
        }
      }
    }
  }

  /**
   * Binds the new DownloadTask2 to the status before it runs, so pause and cancel can reach its
   * canceled flag. The worker writes to the task's temp file and reports back to this manager
   * under the given key.
   */
  public final void startWorker(AdTask task, String url, DownloadStatus status) {
    DownloadTask2 worker = new DownloadTask2(task.url, getTempFile(task.fileName), url);
    status.worker = worker;
    worker.listener = this;
    ThreadPool.executor.execute(worker);
  }

  /**
   * Posts the running-state notification under the status's own id, so each repost replaces the
   * earlier notification instead of adding one. Nothing is posted when shouldNotify is false, and
   * progress only shows after the first bytes.
   */
  public final void showNotification(DownloadStatus status, AdTask task, String url) {
    if (!task.shouldNotify()) {
      return;
    }
    NotificationHelper helper = new NotificationFactory(context);
    boolean showActions = task.showActions;
    NotificationCompat.Builder builder = helper.createBuilder();
    Intent intent = ActionReceiver.createIntent(url, StringDecryptor.decrypt(""));
    builder.setContentIntent(PendingIntent.getBroadcast(helper.context, 0, intent, 1073741824));
    builder.setContentTitle(helper.context.getString(R.string.naga_download_notification_title));
    if (showActions) {
      Intent pauseIntent = ActionReceiver.createIntent(url, StringDecryptor.decrypt(""));
      Intent cancelIntent = ActionReceiver.createIntent(url, StringDecryptor.decrypt(""));
      PendingIntent pauseAction = PendingIntent.getBroadcast(helper.context, 0, pauseIntent, 1073741824);
      PendingIntent cancelAction = PendingIntent.getBroadcast(helper.context, 0, cancelIntent, 1073741824);
      builder.addAction(0, helper.context.getString(R.string.naga_download_notification_pause), pauseAction);
      builder.addAction(0, helper.context.getString(R.string.naga_download_notification_cancel), cancelAction);
    }
    builder.setContentText(task.notificationText);
    long downloadedBytes = status.downloadedBytes;
    if (downloadedBytes != 0L) {
      builder.setProgress(100, AdUtils.percent(downloadedBytes, status.totalBytes), false);
    }
    helper.postNotification(builder.build(), status.notificationId);
  }

  @Override
  public void cancel(String url) {
    StringDecryptor.decrypt("");

    DownloadStatus status = findTask(url);
    if (status != null) {
      new NotificationFactory(context).notificationManager.cancel(status.notificationId);
      if (status.worker != null) {
        status.worker.canceled = true;
        status.worker = null;
      }
      if (downloads != null) {
        downloads.remove(url);
      }
      AdTask task = getTask(url);
      if (task != null) {
        notifyCanceled(url, task, status.downloadedBytes, status.totalBytes);
      }
    }
  }

  @Override
  public void toggle(String url) {
    DownloadStatus status = findTask(url);
    if (status != null) {
      if (status.state == DownloadStatus.State.NO_NETWORK) {
        // cannot be resumed if no network
        AdUtils.showToast(context, context.getString(R.string.naga_no_network_msg), 0);
      } else if (status.state != DownloadStatus.State.PAUSED) {
        pause(url);
      } else {
        resume(url);
      }
    }
  }

  /**
   * Returns null for a null url, or before the first start has created the map.
   */
  public final DownloadStatus findTask(String url) {
    if (url != null) {
      if (downloads != null) {
        return downloads.get(url);
      }
    }
    return null;
  }
}
