// Stand-in for the naga ad SDK's download manager core (served by no registry): it keeps each download's task
// and the listeners of each ad url, and tells them what the subclass reports. The SDK's own reporting of
// download events and its installing of a finished app are not here.
package com.daltedex.ads.naga.internal;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.daltedex.ads.naga.AppDownloadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class DownloadManagerBase {
    public static final String DOWNLOAD_DIR = "naga_download";
    public Context context;
    public ArrayMap<String, AdTask> tasks;
    public final ArrayMap<String, ArrayList<AppDownloadListener>> appDownloadListeners = new ArrayMap<>();
    /** The SDK's own listener of every download; it reports nothing here. */
    public final AdEventListener eventNotifier = new AdEventListener() {
        @Override
        public void onFinished(String url, AdTask task, AdFailure result) {
        }

        @Override
        public void onPaused(String url, AdTask task, long downloadedBytes, long totalBytes, File file) {
        }

        @Override
        public void onResumed(String url, AdTask task, long downloadedBytes, long totalBytes, File file) {
        }
    };

    public DownloadManagerBase(Context context) {
        this.context = context;
    }

    public abstract String getType();

    public abstract void start(AdTask task);

    public void cancel(String url) {
        AdTask task = getTask(url);
        onCancel(url);
        if (task != null) {
            notifyCanceled(url, task, 0L, 0L);
        }
    }

    /** Pauses or resumes a download; one the system runs is not the app's to pause. */
    public void toggle(String url) {
    }

    /** A download of this task is asked for again while it runs. */
    public boolean onActive(String url, AdTask task) {
        return false;
    }

    /** The result of opening a downloaded app by its deep link, kept by package; the SDK's report of it is not here. */
    public final ArrayMap<String, AdFileResult> openResults = new ArrayMap<>();

    public void onActive(String packageName, AdFileResult result) {
        openResults.put(packageName, result);
    }

    /** Adds a listener to an ad url; true when its file is already downloaded (the listener is told so). */
    public boolean notifyListener(String originalUrl, AppDownloadListener listener) {
        ArrayList<AppDownloadListener> list = appDownloadListeners.get(originalUrl);
        if (list == null) {
            list = new ArrayList<>();
            appDownloadListeners.put(originalUrl, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
        File file = getDownloadFile(getDownloadKey(originalUrl));
        if (file.isFile()) {
            listener.onDownloadFinished(file.length(), file.getAbsolutePath());
            return true;
        }
        return false;
    }

    /** True while a download of this id runs. */
    public boolean isPending(String url) {
        return getTask(url) != null;
    }

    public void onProgress(String url, AdTask task, long current, long total) {
        for (AppDownloadListener listener : getAppDownloadListeners(task.url)) {
            listener.onDownloadActive(current, total, getTempFile(task.fileName).getAbsolutePath());
        }
    }

    public void onCancel(String url) {
    }

    public void onRemove(String url) {
    }

    /** Moves a downloaded file to its place; no file is a failure. */
    public AdFailure verify(File file, String name, File target) {
        File dir = target.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        if (file == null || !file.isFile() || !(file.equals(target) || file.renameTo(target))) {
            return AdFailure.of(AdFailure.ResultStatus.NO_FILE);
        }
        return AdFailure.of(target, name);
    }

    /** After a failed download its ad url's listeners are let go. */
    public void clearAdUnit(String url) {
        appDownloadListeners.remove(url);
    }

    public void finish(AdTask task, AdFailure result) {
        if (result.success) {
            onDownloadSucceeded(task, result);
        }
    }

    public String getDownloadKey(String url) {
        return AdUtils.toKey(url);
    }

    public File getDownloadFile(String fileName) {
        return new File(new File(context.getFilesDir(), getType()), fileName);
    }

    public File getTempFile(String fileName) {
        return new File(new File(context.getCacheDir(), getType()), fileName);
    }

    public ArrayList<AppDownloadListener> getAppDownloadListeners(String url) {
        ArrayList<AppDownloadListener> list = appDownloadListeners.get(url);
        return list == null ? new ArrayList<AppDownloadListener>() : new ArrayList<>(list);
    }

    /** The SDK's trackers listen here; none is present. */
    public List<AdEventListener> getEventListeners(String url) {
        return new ArrayList<>();
    }

    public AdTask getTask(String url) {
        return tasks == null || url == null ? null : tasks.get(url);
    }

    public void notifyStarted(String url, AdTask task, Object error, File file) {
        if (url == null) {
            return;
        }
        if (tasks == null) {
            tasks = new ArrayMap<>();
        }
        tasks.put(url, task);
        for (AppDownloadListener listener : getAppDownloadListeners(task.url)) {
            listener.onDownloadActive(0L, 0L, file.getAbsolutePath());
        }
    }

    public void notifyCanceled(String url, AdTask task, long downloadedBytes, long totalBytes) {
        if (tasks != null) {
            tasks.remove(url);
        }
        for (AppDownloadListener listener : getAppDownloadListeners(task.url)) {
            listener.onIdle();
        }
    }

    /** The SDK installs the downloaded app here; nothing is downloaded here. */
    public void onDownloadSucceeded(AdTask task, AdFailure result) {
    }

    /** Adds a web page's listener of an url's download (the referrer is the page it came from). */
    public void addListener(String url, String referrer, AppDownloadListener listener) {
        ArrayList<AppDownloadListener> list = appDownloadListeners.get(url);
        if (list == null) {
            list = new ArrayList<>();
            appDownloadListeners.put(url, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void removeListener(String url, String referrer, AppDownloadListener listener) {
        ArrayList<AppDownloadListener> list = appDownloadListeners.get(url);
        if (list != null) {
            list.remove(listener);
        }
    }

    /** Starts a download a web page asked for, with its listener. */
    public void startDownload(AdTask task, AppDownloadListener listener, android.app.Activity activity) {
        if (listener != null) {
            addListener(task.url, null, listener);
        }
        start(task);
    }
}
