/*
 * Builds and posts download notifications. createBuilder gives a low-priority, ongoing builder
 * that alerts only once; callers then fill in the title, text, intent and progress.
 * postNotification shows the result under a caller-chosen id. On API 26 and later, a channel is
 * registered before each post.
 */
package com.daltedex.ads.naga.internal;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.daltedex.ads.naga.R;

import app.telemetry.StringDecryptor;

public abstract class NotificationHelper {
  public Context context;

  public NotificationManager notificationManager;

  /**
   * Both fields are set once here and shared by every builder and post from this helper.
   */
  public NotificationHelper(Context context) {
    this.context = context;
    this.notificationManager = (NotificationManager) context.getSystemService(StringDecryptor.decrypt(""));
  }

  /**
   * Returns a builder with title, text and intent cleared, and the download icon, ticker and
   * secret lock-screen visibility already set. setOngoing(true) with setAutoCancel(false) keeps
   * the notification up until it is canceled by id, as the download manager's cancel does.
   */
  public NotificationCompat.Builder createBuilder() {
    //noinspection deprecation
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, StringDecryptor.decrypt(""))
            .setContentTitle(null)
            .setContentText(null)
            .setContentIntent(null)
            .setSmallIcon(R.drawable.__naga__small_icon_download)
            .setDefaults(Notification.DEFAULT_SOUND)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setTicker(context.getString(R.string.naga_download_notification_ticker))
            .setPriority(Notification.PRIORITY_LOW);
    builder.setCategory(StringDecryptor.decrypt(""))
            .setAutoCancel(false)
            .setVisibility(Notification.VISIBILITY_SECRET)
            .setStyle(null);
    return builder;
  }

  /**
   * On API 26 and later, the channel is created on every call; the system treats a repeat with an
   * existing channel id as an update. The cast means this branch only works when the helper is a
   * NotificationFactory. The post then adds or replaces the notification with this id.
   */
  public void postNotification(Notification notification, int notificationId) {
    if (Build.VERSION.SDK_INT >= 26) {
      NotificationFactory nf = (NotificationFactory) this;
      String channelName = nf.context.getString(R.string.naga_download_notification_name);
      NotificationChannel ntfchn = new NotificationChannel(
              StringDecryptor.decrypt(""),
              channelName,
              NotificationManager.IMPORTANCE_LOW);
      ntfchn.setDescription(nf.context.getString(R.string.naga_download_notification_desc));
      if (Build.VERSION.SDK_INT >= 26) {
        notificationManager.createNotificationChannel(ntfchn);
      }
    }

    notificationManager.notify(notificationId, notification);
  }

}
