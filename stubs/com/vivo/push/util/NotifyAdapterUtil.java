// Stand-in for vivo push's notification poster (com.vivo.push.util.NotifyAdapterUtil), which no registry serves: it
// shows a push notification with its title and text, and takes down those it showed.
package com.vivo.push.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import com.vivo.push.model.UPSNotificationMessage;

import java.util.HashSet;
import java.util.Set;

public final class NotifyAdapterUtil {
    private static final String CHANNEL = "vivo_push";
    private static final Set<Integer> SHOWN = new HashSet<>();

    private NotifyAdapterUtil() {
    }

    public static void showNotification(Context context, UPSNotificationMessage message, long msgId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(context.getApplicationInfo().icon).setContentTitle(message.getTitle())
                .setContentText(message.getContent()).setAutoCancel(true);
        synchronized (SHOWN) {
            SHOWN.add((int) msgId);
        }
        manager.notify((int) msgId, builder.build());
    }

    /** Takes down the notification of that id; false when none is shown. */
    public static boolean repealNotifyById(Context context, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification shown : manager.getActiveNotifications()) {
            if (shown.getId() == id) {
                manager.cancel(id);
                synchronized (SHOWN) {
                    SHOWN.remove(id);
                }
                return true;
            }
        }
        return false;
    }

    /** Takes down the push notifications shown. */
    public static void cancelNotify(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        synchronized (SHOWN) {
            for (int id : SHOWN) {
                manager.cancel(id);
            }
            SHOWN.clear();
        }
    }
}
