/*
 * Declares the lifecycle that a host object mirrors for a DownloadService subclass T: create,
 * start command, bind, foreground control, config updates and destroy. The service itself is
 * handed over through attach as a WeakReference.
 */
package app.telemetry;

import android.app.Notification;
import android.content.Intent;
import android.os.IBinder;

import com.ss.android.socialbase.downloader.downloader.DownloadService;

import java.lang.ref.WeakReference;

public interface DownloadServiceHost<T extends DownloadService> {
    void onCreate();
    void updateConfig(DownloadBuilder2 builder2);
    void initConfig(DownloadBuilder2 config);
    void onStartCommand(Intent intent, int mFlags, int mStartId);
    void setForeground(boolean isForeground);
    void startForeground(int id);
    /**
     * Overload that also supplies the notification shown while in the foreground.
     */
    void startForeground(int id, Notification notification);
    void bindConnector(ServiceConnector3 connector);
    boolean isRunning();
    void stopService();
    void onDestroy();
    IBinder onBind(Intent intent);
    boolean isForeground();
    void attach(WeakReference<T> weakReference);
}
