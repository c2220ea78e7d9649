package app.telemetry;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.downloader.IndependentProcessDownloadService;
import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

public class IndependentServiceConnection extends BaseForegroundService implements ServiceConnection {

    private static final String TAG = IndependentServiceConnection.class.getSimpleName();

    private ServiceConnector3 listener;

    private IDownloadManager service;
    //检查异常退出
    private boolean reconnecting;
    private ServiceConnection connection;
    private static int restartCount = 0;
    private static long lastRestartTime = 0L;
    private Handler mainHandler;
    private int pendingId = -1;

    {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void bindService(Context context, final ServiceConnection connection) {
        try {
            DownloadLogger.debug(TAG, StringDecryptor.decode(""));
            Intent downloadService = new Intent(context, IndependentProcessDownloadService.class);
            if (DownloadUtils.isMainProcess()) {
                downloadService.putExtra(StringDecryptor.decode(""), DownloadSettings.getDefault().getFlag(StringDecryptor.decode("")));
            }
            if (connection != null) {
                context.bindService(downloadService, connection, Context.BIND_AUTO_CREATE);
            }
            this.connection = connection;
            context.startService(downloadService);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null) {
            boolean restart = intent.getBooleanExtra(StringDecryptor.decode(""), false);
            if (restart) {
                Log.w(IndependentServiceConnection.TAG, StringDecryptor.decode(""));
                DownloadSettings.setLocalFlag(StringDecryptor.decode(""), true);
            }
        }
        DownloadLogger.debug(TAG, StringDecryptor.decode(""));
        return new DownloadBinder();
    }

    @Override
    public void initConfig(DownloadBuilder2 builder) {
        if (builder == null) {
            return;
        }
        DownloadLogger.debug(TAG, StringDecryptor.decode("") + (service == null));
        if (service == null) {
            //添加到任务队列中
            updateConfig(builder);
            bindService(AppContextHolder.getAppContext(), this);
        } else {
            if (pendingTasks.get(builder.getId()) != null) {
                synchronized (pendingTasks) {
                    if (pendingTasks.get(builder.getId()) != null) {
                        pendingTasks.remove(builder.getId());
                    }
                }
            }
            try {
                service.start(TaskSerializer.serialize(builder));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            synchronized (pendingTasks) {
                final SparseArray<DownloadBuilder2> tasks = pendingTasks.clone();
                pendingTasks.clear();
                if (service != null) {
                    int count = tasks.size();
                    for (int i = 0; i < count; i++) {
                        DownloadBuilder2 task = tasks.get(tasks.keyAt(i));
                        if (task != null) {
                            try {
                                service.start(TaskSerializer.serialize(task));
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }
        }
    }

    @Override
    public void onTaskComplete(DownloadBuilder2 task) {
        if (task == null) {
            return;
        }

        InterceptorManager.getInstance().setTaskFlag(task.getId(), true);

        DownloadNotifier4 notifier = AppContextHolder.getNotifier();
        if (notifier != null) {
            notifier.notifyTask(task);
        }
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder binder) {
        DownloadLogger.debug(TAG, StringDecryptor.decode(""));

        service = IDownloadManager.Stub.asInterface(binder);

        Context context = AppContextHolder.getAppContext();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && FlagChecker.hasFlag(512) && DownloadUtils.isMainProcess()) {
            try {
                binder.linkToDeath(new IBinder.DeathRecipient() {
                    @Override
                    public void binderDied() {
                        DownloadLogger.warn(IndependentServiceConnection.TAG, StringDecryptor.decode("") + connection);
                        if (restartCount < 5 && System.currentTimeMillis() - lastRestartTime > 15000L) {
                            //进程意外被kill将重启
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    DownloadLogger.debug(TAG, StringDecryptor.decode(""));
                                    reconnecting = true;
                                    try {
                                        bindService(AppContextHolder.getAppContext(), IndependentServiceConnection.this);
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 1000);
                            restartCount++;
                            lastRestartTime = System.currentTimeMillis();
                        }
                    }
                }, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            if (reconnecting) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppContextHolder.getThreadPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    resumeWaitingTasks();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                    }
                }, 1000);
                reconnecting = false;
            }
        }

        if (listener != null) {
            listener.bindService(binder);
        }


        DownloadLogger.debug(TAG, StringDecryptor.decode("") + (service != null) + StringDecryptor.decode("") + pendingTasks.size());

        if (service != null) {
            InterceptorManager.getInstance().notifyServiceConnected();

            started = true;
            initialized = false;
            if (this.pendingId != -1) {
                try {
                    this.service.clearTask(pendingId);
                } catch (android.os.RemoteException e) {
                    e.printStackTrace();
                }
            }
            synchronized (pendingTasks) {
                if (service != null) {
                    SparseArray<DownloadBuilder2> tasks = pendingTasks.clone();
                    pendingTasks.clear();

                    int count = tasks.size();
                    for (int i = 0; i < count; i++) {
                        DownloadBuilder2 task = tasks.get(tasks.keyAt(i));
                        if (task != null) {
                            try {
                                service.start(TaskSerializer.serialize(task));
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Called when service crashed or killed by system
     */
    @Override
    public void onServiceDisconnected(ComponentName className) {
        DownloadLogger.debug(TAG, StringDecryptor.decode(""));
        service = null;
        started = false;
        if (listener != null) {
            listener.unbindService();
        }
    }

    @Override
    public void onBindingDied(ComponentName name) {
        service = null;
        if (listener != null) {
            listener.unbindService();
        }
    }

    @Override
    public void bindConnector(ServiceConnector3 listener) {
        this.listener = listener;
    }

    @Override
    public void setLogLevel(int logLevel) {
        if (service == null) {
            this.pendingId = logLevel;
            bindService(AppContextHolder.getAppContext(), this);
        } else {
            try {
                this.service.clearTask(logLevel);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void startServiceIfNeeded() {
        if (service == null) {
            bindService(AppContextHolder.getAppContext(), this);
        }
    }

    /**
     * 析出所有等待中的任务
     */
    private void resumeWaitingTasks() {
        DownloadLogger.debug(TAG, StringDecryptor.decode(""));
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return;
        }
        TaskListStore store = AppContextHolder.getTaskListStore();
        if (store == null) {
            return;
        }
        DownloadManagerApi task = SinkFactory.getManager(context);
        if (task != null) {
            List<DownloadInfo> downloadInfo = task.findTasksByTarget(StringDecryptor.decode(""));
            if (downloadInfo != null && !downloadInfo.isEmpty()) {
                List waitingTasks = new ArrayList();
                for (DownloadInfo info : downloadInfo) {
                    if (info != null) {
                        if (info.isEncrypted() && info.getRawStatusCode() == -5) {
                            waitingTasks.add(info);
                        }
                    }
                }
                if (!waitingTasks.isEmpty()) {
                    DownloadLogger.debug(TAG, StringDecryptor.decode("") + waitingTasks.size());
                    store.saveTasks(waitingTasks);
                }
            }
        }
    }

}
