/*
 * Acts as a thin Android service shell that forwards binding, start commands and teardown to a
 * DownloadServiceHost taken from AppContextHolder. onCreate initialises the holder, fetches the
 * host and attaches this service to it through a weak reference. Start commands run on a shared
 * executor. onDestroy tears down the host and clears the field.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;

import app.telemetry.AppContextHolder;
import app.telemetry.DownloadLogger;
import app.telemetry.DownloadServiceHost;
import app.telemetry.StringDecryptor;

public class DownloadService extends Service {

    private static final String logTag = DownloadService.class.getSimpleName();

    /**
     * Protected so that subclasses can replace the host in their own onCreate. It is null after
     * onDestroy.
     */
    protected DownloadServiceHost downloader;

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.init(this);
        downloader = AppContextHolder.getServiceHost();
        // The weak reference lets the host reach the service without keeping a destroyed service
        // reachable.
        downloader.attach(new WeakReference<DownloadService>(this));
    }

    @Override
    public IBinder onBind(Intent intent) {
        DownloadLogger.debug(logTag, StringDecryptor.decode("") + (downloader != null));
        if (downloader != null) {
            return downloader.onBind(intent);
        } else {
            // A null binder means clients binding to this service receive no interface.
            return null;
        }
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        if (DownloadLogger.isLoggable()) {
            DownloadLogger.debug(logTag, StringDecryptor.decode(""));
        }
        // Called synchronously for every start command, before the command is handed to the
        // executor.
        downloader.onCreate();
        final ExecutorService executor = AppContextHolder.getExecutorService();
        // 在线程池中处理启动命令
        if (executor != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Re-checked because onDestroy may clear the field before the queued task
                    // runs.
                    if (downloader != null) {
                        downloader.onStartCommand(intent, flags, startId);
                    }
                }
            });
        }
        // START_REDELIVER_INTENT asks the system to restart the service and redeliver the last
        // intent if the process is killed.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        if (DownloadLogger.isLoggable()) {
            DownloadLogger.debug(logTag, StringDecryptor.decode(""));
        }
        if (downloader != null) {
            downloader.onDestroy();
            downloader = null;
        }
        super.onDestroy();
    }
}
