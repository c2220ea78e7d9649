// Stand-in for Pangle downloader's notification registry (socialbase.downloader.notification.DownloadNotificationManager): the notification items by download id.
package app.telemetry;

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
}
