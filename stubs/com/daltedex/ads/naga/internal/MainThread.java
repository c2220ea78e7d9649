// Stand-in for the naga ad SDK's main-thread poster (com.daltedex.ads.naga.internal.MainThread, served by no registry).
package com.daltedex.ads.naga.internal;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    public static void post(Runnable task) {
        HANDLER.post(task);
    }

    public static void post(Runnable task, long delayMillis) {
        HANDLER.postDelayed(task, delayMillis);
    }
}
