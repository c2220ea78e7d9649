package com.eldedor.android.mediation.loader;

import android.os.HandlerThread;

import com.eldedor.android.mediation.impl.IMaterialLoaderType;

import java.util.HashMap;
import java.util.Map;

/**
 * One started handler thread per loader type, on which the loaders of that type run.
 */
final class HandlerLooperProvider {
    private static final Map<String, HandlerThread> THREADS = new HashMap<>();

    private HandlerLooperProvider() {
    }

    static synchronized HandlerThread obtain(IMaterialLoaderType loaderType) {
        String name = loaderType.getName();
        HandlerThread thread = THREADS.get(name);
        if (thread == null) {
            thread = new HandlerThread(name);
            thread.start();
            THREADS.put(name, thread);
        }
        return thread;
    }
}
