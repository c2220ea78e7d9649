/*
 * Started service that acts on intents carrying an action and a nonzero integer task id. One
 * action cancels that task on the shared executor, a second pauses it on the calling thread, and a
 * third clears AppContextHolder. Binding is not supported.
 */
package com.ss.android.socialbase.downloader.impls;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import app.telemetry.AppContextHolder;
import app.telemetry.InterceptorManager;
import app.telemetry.StringDecryptor;

public class DownloadHandleService extends Service {

    private static final String TAG = DownloadHandleService.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        // This runs before any onStartCommand, so the holder is set up before handleIntent asks it
        // for an executor.
        AppContextHolder.init(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        handleIntent(intent);
        // With START_NOT_STICKY, a killed service is not recreated to replay intents, so an action
        // still in flight is simply lost.
        return START_NOT_STICKY;
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        final String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // A missing extra reads as 0, and 0 stops handling, so 0 can never name a task here.
        final int id = intent.getIntExtra(StringDecryptor
                .decode(""), 0);
        if (id == 0) {
            return;
        }
        if (action.equals(StringDecryptor.decode(""))) {
            // Cancel is moved to the executor and its exceptions are printed rather than thrown;
            // pause runs inline on the thread that delivered the intent.
            AppContextHolder.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        InterceptorManager.getInstance().cancelTask(id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if (action.equals(StringDecryptor.decode(""))) {
            InterceptorManager.getInstance().pauseTask(id);
        } else if (action.equals(StringDecryptor.decode(""))) {
            AppContextHolder.clear();
        }
    }
}
