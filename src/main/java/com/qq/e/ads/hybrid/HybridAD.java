/*
 * Wraps a hybrid ad whose real implementation comes from a plugin's POFactory. The constructor
 * checks its arguments and environment, then runs SDK initialization on INIT_EXECUTOR and builds
 * the delegate on the main thread. The ready flag and initLatch link that background work to
 * loadUrl, which forwards at once when ready or otherwise waits on a new thread. Initialization
 * failures after the environment check reach the listener through ErrorNotifier posted to the main
 * looper.
 */
package com.qq.e.ads.hybrid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.telemetry.StringDecryptor;
import com.qq.e.comm.GdtUtils;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.plugin.PM;
import com.qq.e.comm.pi.HADI;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class HybridAD implements HADI {

    /**
     * Assigned on the main thread only when the plugin factory exists; read only after ready is
     * true.
     */
    HADI delegate;
    HybridADListener listener;
    /**
     * Counted down once per initialization attempt, on success and on every failure path, so
     * waiters in loadUrl are released either way.
     */
    CountDownLatch initLatch = new CountDownLatch(1);
    /**
     * Set only after the environment check passes; loadUrl needs it and inited to be true.
     */
    private volatile boolean checked;
    private volatile boolean inited;
    /**
     * Written after delegate is assigned, and volatile, so a thread that sees true also sees the
     * delegate.
     */
    volatile boolean ready;

    public HybridAD(final Context context, final String appId, final HybridADSetting setting, HybridADListener listener) {
        if (context == null || TextUtils.isEmpty(appId) || listener == null) {
            // Returning here leaves inited false, so later loadUrl calls are rejected.
            GDTLogger.e(String.format(StringDecryptor.decode(""), context, appId, listener));
            return;
        }
        this.listener = listener;
        this.inited = true;
        if (!GdtUtils.checkEnvironment(context)) {
            GDTLogger.e(StringDecryptor.decode(""));
            return;
        }
        this.checked = true;
        GDTADManager.INIT_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                if (GDTADManager.getInstance().initWith(context, appId)) {
                    try {
                        final POFactory poFactory = GDTADManager.getInstance().getPM().getPOFactory();
                        // Delegate creation is posted to the main looper, so delegate and ready
                        // are written there.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (poFactory != null) {

                                    delegate = poFactory.getHybridAD(setting, listener);
                                    ready = true;
                                } else {
                                    GDTLogger.e(StringDecryptor.decode(""));
                                    new Handler(Looper.getMainLooper()).post(new ErrorNotifier(HybridAD.this, 2001));
                                }
                                initLatch.countDown();
                            }
                        });
                        // Skips the shared failure notification below, since the posted task
                        // counts the latch down itself.
                        return;
                    } catch (Throwable t) {
                        GDTLogger.e(StringDecryptor.decode(""), t);
                        PM pm = GDTADManager.getInstance().getPM();
                        // The plugin manager, if present, is asked to roll back, with the error
                        // text as the reason.
                        if (pm != null) {
                            pm.autoRollbackPlugin(t.toString());
                        }
                    }
                } else {
                    GDTLogger.e(StringDecryptor.decode(""));
                }
                // Reached when initWith returns false or getting the factory throws.
                new Handler(Looper.getMainLooper()).post(new ErrorNotifier(HybridAD.this, 2001));
                initLatch.countDown();
            }
        });
    }

    @Override
    public void loadUrl(final String url) {
        boolean checkParams = true;
        if (!inited || !checked) {
            GDTLogger.e(StringDecryptor.decode(""));
            checkParams = false;
        }
        if (!checkParams) {
            GDTLogger.e(StringDecryptor.decode(""));
            return;
        }
        // The delegate is already built, so the load runs on the caller's thread.
        if (ready) {
            delegate.loadUrl(url);
        } else {
            // Wait up to 30 seconds for the plugin initialization before loading
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The timeout result is ignored; ready alone decides, so a timeout and a
                        // failed initialization both report an error.
                        initLatch.await(30, TimeUnit.SECONDS);
                        if (!ready) {
                            GDTLogger.e(StringDecryptor.decode(""));
                            new Handler(Looper.getMainLooper()).post(new ErrorNotifier(HybridAD.this, 2001));
                            return;
                        }
                        // Runs on this waiting thread, not on the main thread.
                        delegate.loadUrl(url);
                    } catch (InterruptedException e) {
                        GDTLogger.e(StringDecryptor.decode(""));
                        new Handler(Looper.getMainLooper()).post(new ErrorNotifier(HybridAD.this, 2001));
                    }
                }
            }).start();
        }
    }

}
