// Stand-in for Pangle downloader's notification item (socialbase.downloader.notification.AbsNotificationItem): one download's notification, posted through the NotificationManager.
package app.telemetry;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.ss.android.socialbase.downloader.chunk.DownloadInfo;
import com.ss.android.socialbase.downloader.exception.DownloadException;

public abstract class BaseNotifier {
    private final int id;
    private final String message;
    private int resultCode;
    private volatile boolean alive;
    private long totalBytes;
    private long downloadedBytes;

    public BaseNotifier(int id, String message) {
        this.id = id;
        this.message = message;
    }

    public int getNotificationId() {
        return id;
    }

    /** Whether its notification is posted (and not cancelled since). */
    public boolean isAlive() {
        return alive;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void updateFromTask(DownloadInfo downloadInfo) {
        resultCode = downloadInfo.getStatusCode();
    }

    /** Builds and posts the notification for the task's present state. */
    public void refresh(DownloadException downloadException, boolean indeterminate) {
        notifyStatus(downloadException, indeterminate);
    }

    /** Forgets that its notification was posted, so the next update posts it anew. */
    public void reset() {
        alive = false;
    }

    /** Sets the task's status and posts the notification for it. */
    public void update(int status, DownloadException downloadException, boolean indeterminate, boolean force) {
        resultCode = status;
        refresh(downloadException, indeterminate);
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    /** Keeps the bytes and posts the notification of a running download (status 4). */
    public void updateProgress(long downloaded, long total) {
        downloadedBytes = downloaded;
        totalBytes = total;
        update(4, null, false, false);
    }

    protected abstract void notifyStatus(DownloadException downloadException, boolean indeterminate);

    protected void showNotification(Notification notification) {
        NotificationManager manager = (NotificationManager) AppContextHolder.getAppContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && notification != null) {
            manager.notify(id, notification);
            alive = true;
        }
    }
}
