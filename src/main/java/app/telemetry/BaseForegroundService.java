package app.telemetry;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.SparseArray;

import java.lang.ref.WeakReference;

public abstract class BaseForegroundService implements DownloadServiceHost {

    private static final String TAG = BaseForegroundService.class.getSimpleName();

    protected final SparseArray<DownloadBuilder2> pendingTasks = new SparseArray<>();
    protected volatile boolean started = false;
    protected volatile boolean initialized = false;
    protected volatile boolean foregroundStarted;
    private Handler handler;

    private WeakReference<Service> serviceRef;

    public BaseForegroundService() {
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void attach(WeakReference service) {
        this.serviceRef = service;
    }

    @Override
    public void onCreate() {
        started = serviceRef != null && serviceRef.get() != null;
    }

    @Override
    public boolean isRunning() {
        return started;
    }

    @Override
    public boolean isForeground() {
        DownloadLogger.info(TAG, StringDecryptor.decode("") + foregroundStarted);
        return foregroundStarted;
    }

    @Override
    public IBinder onBind(Intent intent) {
        DownloadLogger.debug(TAG, StringDecryptor.decode(""));
        return new Binder();
    }

    @Override
    public void onStartCommand(Intent intent, int flags, int startId) {

    }

    /** Android puts a service in the foreground only with a notification: without one nothing changes. */
    @Override
    public void startForeground(int id) {
    }

    @Override
    public void setForeground(boolean isForeground) {
        if (!isForeground) {
            stopForeground2(true);
        }
    }

    @Override
    public void stopService() {
        if (this.serviceRef != null && this.serviceRef.get() != null) {
            this.serviceRef.get().stopSelf();
        }
    }

    @Override
    public void startForeground(int id, Notification notification) {

        if (this.serviceRef == null || this.serviceRef.get() == null) {

            DownloadLogger.warn(TAG, StringDecryptor.decode(""));

            return;
        }

        DownloadLogger.info(TAG, StringDecryptor.decode("") + id +
                StringDecryptor.decode("") + this.serviceRef.get() + StringDecryptor.decode("") + started);

        try {
            this.serviceRef.get().startForeground(id, notification);

            foregroundStarted = true;

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public void stopForeground2(boolean removeNotification) {

        if (this.serviceRef == null || this.serviceRef.get() == null) {
            return;
        }

        DownloadLogger.info(TAG, StringDecryptor.decode("") +
                this.serviceRef.get() + StringDecryptor.decode("") + started);

        try {
            foregroundStarted = false;
            this.serviceRef.get().stopForeground(removeNotification);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        started = false;
    }

    @Override
    public void bindConnector(ServiceConnector3 callback) {
    }

    @Override
    public void updateConfig(DownloadBuilder2 task) {
        if (task == null) {
            return;
        }

        DownloadLogger.debug(TAG, StringDecryptor.decode("") +
                pendingTasks.size() + StringDecryptor.decode("") + task.getId());

        if (pendingTasks.get(task.getId()) == null) {

            synchronized (pendingTasks) {

                if (pendingTasks.get(task.getId()) == null) {
                    pendingTasks.put(task.getId(), task);
                }
            }
        }

        DownloadLogger.debug(TAG, StringDecryptor.decode("") + pendingTasks.size());
    }

    @Override
    public void initConfig(DownloadBuilder2 task) {
        if (task == null) {
            return;
        }

        if (!started) {

            if (DownloadLogger.isLoggable()) {
                DownloadLogger.debug(TAG, StringDecryptor.decode(""));
            }

            if (FlagChecker.hasFlag(262144)) {
                synchronized (pendingTasks) {
                    updateConfig(task);

                    if (!initialized) {

                        if (DownloadLogger.isLoggable()) {
                            DownloadLogger.debug(TAG, StringDecryptor.decode(""));
                        }

                        bindService(AppContextHolder.getAppContext(), null);
                        initialized = true;

                    } else {

                        handler.removeCallbacks(delayedStartTask);
                        handler.postDelayed(delayedStartTask, 10);
                    }
                }

            } else {

                updateConfig(task);

                bindService(AppContextHolder.getAppContext(), null);
            }

        } else {

            if (pendingTasks.get(task.getId()) != null) {
                synchronized (pendingTasks) {
                    if (pendingTasks.get(task.getId()) != null) {
                        pendingTasks.remove(task.getId());
                    }
                }
            }

            DownloadNotifier4 notifyListener = AppContextHolder.getNotifier();

            if (notifyListener != null) {
                notifyListener.notifyTask(task);
            }

            dispatchPendingTasks();
        }
    }

    public void onTaskComplete(DownloadBuilder2 task) {

    }

    protected void dispatchPendingTasks() {

        DownloadLogger.debug(TAG, StringDecryptor.decode("") + pendingTasks.size());

        SparseArray<DownloadBuilder2> pendingTasks;

        synchronized (this.pendingTasks) {
            pendingTasks = this.pendingTasks.clone();
            this.pendingTasks.clear();
        }

        DownloadNotifier4 notifyListener = AppContextHolder.getNotifier();

        if (notifyListener != null) {
            for (int i = 0; i < pendingTasks.size(); i++) {

                DownloadBuilder2 task = pendingTasks.get(pendingTasks.keyAt(i));

                if (task != null) {
                    notifyListener.notifyTask(task);
                }
            }
        }
    }

    public void setLogLevel(int level) {
        DownloadLogger.setLogLevel(level);
    }

    public void release() {
    }

    public void startServiceIfNeeded() {
        if (!started) {

            if (DownloadLogger.isLoggable()) {
                DownloadLogger.debug(TAG, StringDecryptor.decode(""));
            }

            bindService(AppContextHolder.getAppContext(), null);
        }
    }

    private Runnable delayedStartTask = new Runnable() {
        @Override
        public void run() {

            if (DownloadLogger.isLoggable()) {
                DownloadLogger.debug(TAG, StringDecryptor.decode(""));
            }

            if (!started) {

                if (DownloadLogger.isLoggable()) {
                    DownloadLogger.debug(TAG, StringDecryptor.decode(""));
                }

                bindService(AppContextHolder.getAppContext(), null);
            }
        }
    };

    protected void bindService(Context context, ServiceConnection conn) {

    }
}
