// Stand-in for Pangle downloader's service handlers (socialbase.downloader.impls.DefaultDownloadServiceHandler, and IndependentProcessDownloadHandler of the download process): keeps the download service and puts it in and out of the foreground; no download engine stands in this build, so the tasks handed to it wait unrun.
package app.telemetry;

import android.app.Notification;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.ss.android.socialbase.downloader.downloader.DownloadService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DefaultServiceHost implements DownloadServiceHost<DownloadService> {
    private WeakReference<DownloadService> serviceRef;
    private ServiceConnector3 connector;
    private final List<DownloadBuilder2> pendingTasks = new ArrayList<>();
    private volatile boolean running;
    private volatile boolean foreground;

    @Override
    public void attach(WeakReference<DownloadService> weakReference) {
        serviceRef = weakReference;
    }

    @Override
    public void onCreate() {
        running = serviceRef != null && serviceRef.get() != null;
    }

    @Override
    public void updateConfig(DownloadBuilder2 builder2) {
        initConfig(builder2);
    }

    @Override
    public void initConfig(DownloadBuilder2 config) {
        if (config != null) {
            synchronized (pendingTasks) {
                pendingTasks.add(config);
            }
        }
    }

    @Override
    public void onStartCommand(Intent intent, int mFlags, int mStartId) {
    }

    @Override
    public void setForeground(boolean isForeground) {
        if (!isForeground && foreground && serviceRef != null && serviceRef.get() != null) {
            serviceRef.get().stopForeground(true);
        }
        if (!isForeground) {
            foreground = false;
        }
    }

    /** Android puts a service in the foreground only with a notification: without one nothing changes. */
    @Override
    public void startForeground(int id) {
    }

    @Override
    public void startForeground(int id, Notification notification) {
        if (serviceRef != null && serviceRef.get() != null) {
            serviceRef.get().startForeground(id, notification);
            foreground = true;
        }
    }

    @Override
    public void bindConnector(ServiceConnector3 connector) {
        this.connector = connector;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void stopService() {
        if (serviceRef != null && serviceRef.get() != null) {
            serviceRef.get().stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        running = false;
        foreground = false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public boolean isForeground() {
        return foreground;
    }
}
