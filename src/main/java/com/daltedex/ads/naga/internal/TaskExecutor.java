/*
 * Runs an AsyncTask on the shared ThreadPool executor and always starts it from the main thread.
 * The task is started directly when the caller is already on that thread; otherwise it is posted
 * to a Handler on the main looper.
 */
package com.daltedex.ads.naga.internal;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import app.telemetry.StringDecryptor;

/**
 * 将AsyncTask转交给全局线程池执行(在主线程中提交)
 */
public class TaskExecutor {

    public static Executor executor = ThreadPool.executor;

    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static <P> void executeTask(final AsyncTask<P, ?, ?> task, final P... params) {
        // The task is checked by AdUtils.checkNotNull before any thread switch.
        AdUtils.checkNotNull(task, StringDecryptor.decode(""));

        // AsyncTask expects its execute calls on the UI thread, hence this check and the Handler
        // hop for other threads.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            task.executeOnExecutor(executor, params);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    task.executeOnExecutor(executor, params);
                }
            });
        }
    }

}
