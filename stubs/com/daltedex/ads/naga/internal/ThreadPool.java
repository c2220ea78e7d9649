// Stand-in for the naga ad SDK's shared executor (served by no registry), on the SDK's own BackgroundExecutor2.
package com.daltedex.ads.naga.internal;

import java.util.concurrent.Executor;

public final class ThreadPool {
    public static final Executor executor = new BackgroundExecutor2("naga");

    private ThreadPool() {
    }
}
