/*
 * A DownloadService variant that swaps in the independent service host. On devices below Android
 * O, when flag 512 is set, it binds to and starts the plain DownloadService, and it tries again
 * when that binder dies. Attempts are throttled by static state shared by every instance: six
 * attempts at most, at least 15 seconds apart, each one run after a 1-second delay on the main
 * thread.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.ref.WeakReference;

import app.telemetry.AppContextHolder;
import app.telemetry.DownloadLogger;
import app.telemetry.FlagChecker;
import app.telemetry.StringDecryptor;

/**
 * 独立进程下载服务
 */

public class IndependentProcessDownloadService extends DownloadService {
    private static final String logTag = IndependentProcessDownloadService.class.getSimpleName();
    // 是否已经绑定
    private static boolean bound = false;
    // 已尝试的重启次数
    private static int restartCount = 0;
    // 上次尝试绑定的时间
    private static long lastRestartTime = 0L;
    // 在主线程中处理消息
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.init(this);
        downloader = AppContextHolder.getIndependentServiceHost();
        // super.onCreate has already attached the regular host, so this replaces it with the
        // independent one.
        downloader.attach(new WeakReference<DownloadService>(this));
        scheduleBind();
    }

    private void scheduleBind() {
        // Android O 及以上不自动绑定
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return;
        }
        // Binding happens only when FlagChecker reports flag 512.
        if (!FlagChecker.hasFlag(512)) {
            return;
        }
        if (bound) {
            // 已经绑定成功了
            return;
        }
        // Counts 0 through 5 pass this check, allowing six attempts; the seventh call sees 6 and
        // stops for the rest of the process.
        if (restartCount > 5) {
            // 超过5次不再尝试
            DownloadLogger.warn(logTag, StringDecryptor.decode(""));
            return;
        }
        long now = System.currentTimeMillis();
        // A call within 15000 ms of the last attempt is skipped without being counted. The first
        // call passes because lastRestartTime starts at 0.
        if (now - lastRestartTime < 15 * 1000) {
            // 两次尝试间隔15秒以上
            DownloadLogger.warn(logTag, StringDecryptor.decode(""));
            return;
        }
        // 记录这次尝试重启的时间
        restartCount++;
        // The count and time are recorded when the bind is scheduled, not when it succeeds, so a
        // failed bind still uses up an attempt.
        lastRestartTime = now;
        // 延迟1秒尝试重启
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bindDownloadService();
            }
        }, 1000);
    }

    private void bindDownloadService() {
        DownloadLogger.debug(logTag, StringDecryptor.decode(""));
        Intent intent = new Intent(this, DownloadService.class);
        try {
            bindService(intent, connection, BIND_AUTO_CREATE);
            // The service is also started, so it keeps running after this binding goes away.
            startService(intent);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Static, so the flag blocks rescheduling from every instance in the process.
            bound = true;
            DownloadLogger.debug(logTag, StringDecryptor.decode(""));
            try {
                service.linkToDeath(new IBinder.DeathRecipient() {
                    @Override
                    public void binderDied() {
                        bound = false;
                        DownloadLogger.warn(logTag, StringDecryptor.decode(""));
                        // Runs when the bound process dies and reschedules through the same
                        // throttle, which posts the actual bind to the main thread.
                        scheduleBind();
                    }
                }, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only clears the flag; unlike binderDied, no rebind is scheduled here.
            bound = false;
        }
    };
}
