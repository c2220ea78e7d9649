package com.ss.android.socialbase.appdownloader;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;
import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.telemetry.ApkInstaller;
import app.telemetry.AppContextHolder;
import app.telemetry.BaseNotifier;
import app.telemetry.ConfigBuilder2;
import app.telemetry.DownloadHelper;
import app.telemetry.DownloadLogger;
import app.telemetry.DownloadNotifier5;
import app.telemetry.DownloadRemoteApi;
import app.telemetry.DownloadSettings;
import app.telemetry.InterceptorManager;
import app.telemetry.ResultCodes;
import app.telemetry.StatusListener;
import app.telemetry.StringDecryptor;
import app.telemetry.TaskFilter;

public class DownloadHandlerService extends Service {
    private final static String TAG = DownloadHandlerService.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.init(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (DownloadLogger.isLoggable()) {
            DownloadLogger.debug(TAG, StringDecryptor.decode(""));
        }
        this.handleIntent(intent);
        this.stopSelf();
        return START_NOT_STICKY;
    }

    private boolean handleIntent(Intent intent) {
        if(intent == null) {
            return false;
        }

        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return false;
        }

        StatusListener statusListener = DownloadHelper.getInstance().getStatusListener();
        int downloadId = intent.getIntExtra(StringDecryptor.decode(""), 0);
        int statusCode = intent.getIntExtra(StringDecryptor.decode(""), 0);
        DownloadRemoteApi remoteApi = ConfigBuilder2.getInstance(this).getRemoteApi(downloadId);
        if (action.equals(StringDecryptor.decode(""))
                || action.equals(StringDecryptor.decode(""))
                || action.equals(StringDecryptor.decode(""))
                ) {
            handleAction(this, intent);
            if (action.equals(StringDecryptor.decode(""))) {
                DownloadInfo info = ConfigBuilder2.getInstance(this).getDownloadInfo(downloadId);
                if (info != null) {
                    info.updateElapsed();
                    if (statusListener != null){
                        statusListener.notifyStatus(downloadId, 7, "", info.getStatusCode(), info.getElapsedMs());
                    }
                    if (remoteApi != null){
                        remoteApi.enqueue(7, info, "", "");
                    }
                }
            }
            return false;
        } else if (action.equals(StringDecryptor.decode(""))) {
            DownloadInfo info = ConfigBuilder2.getInstance(this).getDownloadInfo(downloadId);
            if (info == null) {
                return false;
            }
            int targetStatusCode = info.getStatusCode();
            if (targetStatusCode == 0) {
                return false;
            }

            if (statusCode == 1 || statusCode == 4) {
                if (ResultCodes.isPositiveCode(targetStatusCode)) {
                    ConfigBuilder2.getInstance(this).finishTask(downloadId);
                    if (statusListener != null){
                        statusListener.notifyStatus(downloadId, 5, "", info.getStatusCode(), info.getElapsedMs());
                    }
                    if (remoteApi != null){
                        remoteApi.enqueue(5, info, "", "");
                    }
                } else if (targetStatusCode == -3) {
                    ApkInstaller.install(this, downloadId, true);
                    reportArchivePackage(statusListener, info);
                }
            } else if (statusCode == 2) {
                if (targetStatusCode == -3) {
                    ApkInstaller.install(this, downloadId, true);
                    reportArchivePackage(statusListener, info);
                } else {
                    ConfigBuilder2.getInstance(this).cancelTask(downloadId);
                    if (statusListener != null){
                        statusListener.notifyStatus(downloadId, 6, "", info.getStatusCode(), info.getElapsedMs());
                    }
                    if (remoteApi != null){
                        remoteApi.enqueue(6, info, "", "");
                    }
                }
            } else if (statusCode == 3) {
                if (targetStatusCode == -1
                        || targetStatusCode == -4) {
                    ConfigBuilder2.getInstance(this).remove(downloadId);
                } else if (targetStatusCode == -3) {
                    ApkInstaller.install(this, downloadId, true);
                    reportArchivePackage(statusListener, info);
                }
            } else {
                handleTaskStatus(info, statusListener, remoteApi);
            }

            if (info.isStatusFinished()) {
                DownloadNotifier5.getInstance().cancelNotification(downloadId);
                DownloadNotifier5.getInstance().dismiss(downloadId);
            }

            return false;
        } else if (action.equals(StringDecryptor.decode(""))
                || action.equals(StringDecryptor.decode(""))
                ) {
            AppContextHolder.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try{
                        List<String> baseUrlArray = new ArrayList<>();
                        baseUrlArray.add(StringDecryptor.decode(""));
                        baseUrlArray.add(StringDecryptor.decode(""));

                        ConfigBuilder2.getInstance(AppContextHolder.getAppContext()).refreshKeys(baseUrlArray);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            return true;
        } else {
            return false;
        }
    }

    // Reads the package name from the downloaded archive and reports it to the listeners.
    private void reportArchivePackage(final StatusListener statusListener, final DownloadInfo task) {
        if (task == null) return;
        DownloadRemoteApi remoteApi = ConfigBuilder2.getInstance(this).getRemoteApi(task.getDownloadId());
        if (statusListener == null && remoteApi == null) return;

        AppContextHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File installPackage = new File(task.getDirPath(), task.getUrl());
                    if (!installPackage.exists()) return;
                    String packageName = "";
                    Context context = AppContextHolder.getAppContext();
                    if (context != null) {
                        PackageInfo pkgInfo = context.getPackageManager().getPackageArchiveInfo(installPackage.getAbsolutePath(), ApkInstaller.getInstallFlags());
                        if (pkgInfo != null) {
                            packageName = pkgInfo.packageName;
                        }
                    }
                    if (statusListener != null){
                        statusListener.notifyStatus(task.getDownloadId(), 3, packageName, -3, task.getElapsedMs());
                    }
                    if (remoteApi != null){
                        remoteApi.enqueue(3, task, packageName, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void handleAction(Context context, Intent data) {
        String action = data.getAction();
        try {
            int id = data.getIntExtra(StringDecryptor.decode(""), 0);
            boolean autoRetry = data.getBooleanExtra(StringDecryptor.decode(""), false);
            if (StringDecryptor.decode("").equals(action)) {
                boolean intercepted = false;
                if (autoRetry) {
                    TaskFilter filter = InterceptorManager.getInstance().getFilter(id);
                    if (filter == null) {
                        filter = AppContextHolder.getDefaultTaskFilter();
                    }
                    if (filter != null) {
                        try {
                            DownloadInfo info = ConfigBuilder2.getInstance(context).getDownloadInfo(id);
                            if (info != null) {
                                intercepted = filter.shouldResume(info);
                            }
                        } catch (Throwable tr) {
                            tr.printStackTrace();
                        }
                    }
                }
                if (!intercepted) {
                    Intent deleteAct = new Intent(context, DownloadTaskDeleteActivity.class);
                    deleteAct.putExtra(StringDecryptor.decode(""), id);
                    deleteAct.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(deleteAct);
                    DownloadNotifier5.getInstance().cancelNotification(id);
                }
            } else if (StringDecryptor.decode("").equals(action)) {
                handleInstallFailure(context, id, autoRetry);
                StatusListener statusListener = DownloadHelper.getInstance().getStatusListener();
                DownloadRemoteApi remoteApi = ConfigBuilder2.getInstance(this).getRemoteApi(id);
                if (statusListener != null || remoteApi != null) {
                    DownloadInfo info = ConfigBuilder2.getInstance(this).getDownloadInfo(id);
                    if (info != null) {
                        reportArchivePackage(statusListener, info);
                    }
                }
                boolean passClear = false;
                if (DownloadSettings.getById(id).getInt(StringDecryptor.decode(""), 1) == 0) {
                    BaseNotifier notifier = DownloadNotifier5.getInstance().get(id);
                    if (notifier != null) {
                        notifier.reset();
                        notifier.update(-3, null, false, true);
                    } else {
                        passClear = true;
                    }
                } else {
                    passClear = true;
                }
                if (passClear) {
                    DownloadNotifier5.getInstance().cancelNotification(id);
                }
            } else if (StringDecryptor.decode("").equals(action)) {
                DownloadNotifier5.getInstance().cancelNotification(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleInstallFailure(Context context, int id, boolean autoRetry) {
        boolean intercepted = false;
        if (autoRetry) {
            TaskFilter filter = InterceptorManager.getInstance().getFilter(id);
            if (filter != null) {
                try {
                    DownloadInfo info = ConfigBuilder2.getInstance(context).getDownloadInfo(id);
                    if (info != null) {
                        intercepted = filter.shouldRetry(info);
                    }
                } catch (Throwable tr) {
                    tr.printStackTrace();
                }
            }
        }
        if (intercepted) {
            return;
        }
        int ret = ApkInstaller.install(context, id, true);
        if (ret == 0) {
            Toast.makeText(context, StringDecryptor.decode(""), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void handleTaskStatus(DownloadInfo info, StatusListener statusListener, DownloadRemoteApi remoteApi) {
        int downloadId = info.getDownloadId();
        switch (info.getStatusCode()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                ConfigBuilder2.getInstance(this).finishTask(downloadId);
                if (statusListener != null){
                    statusListener.notifyStatus(downloadId, 5, "", info.getStatusCode(), info.getElapsedMs());
                }
                if (remoteApi != null){
                    remoteApi.enqueue(5, info, "", "");
                }
                break;
            case -2:
                ConfigBuilder2.getInstance(this).cancelTask(downloadId);
                if (statusListener != null){
                    statusListener.notifyStatus(downloadId, 6, "", info.getStatusCode(), info.getElapsedMs());
                }
                if (remoteApi != null){
                    remoteApi.enqueue(6, info, "", "");
                }
                break;
            case -4:
            case -1:
                ConfigBuilder2.getInstance(this).remove(downloadId);
                break;
            case -3:
                ApkInstaller.install(this, downloadId, true);
                reportArchivePackage(statusListener, info);
                break;
        }
    }
}
