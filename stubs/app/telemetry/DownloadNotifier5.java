// Stand-in for Pangle downloader's notification registry (socialbase.downloader.notification.DownloadNotificationManager): the notification items by download id.
package app.telemetry;

import android.app.NotificationManager;
import android.content.Context;
import android.util.SparseArray;

public class DownloadNotifier5 {
    private static final DownloadNotifier5 INSTANCE = new DownloadNotifier5();
    private final SparseArray<BaseNotifier> notifications = new SparseArray<>();

    public static DownloadNotifier5 getInstance() {
        return INSTANCE;
    }

    public SparseArray<BaseNotifier> getNotifications() {
        return notifications;
    }

    public BaseNotifier get(int id) {
        return notifications.get(id);
    }

    public void register(BaseNotifier notifier) {
        notifications.put(notifier.getNotificationId(), notifier);
    }

    /** Takes a download's notification off the screen. */
    public void cancelNotification(int id) {
        Context context = AppContextHolder.getAppContext();
        NotificationManager manager = context == null ? null
                : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(id);
        }
    }

    /** Forgets a download's notification item. */
    public void dismiss(int id) {
        notifications.remove(id);
    }
}
