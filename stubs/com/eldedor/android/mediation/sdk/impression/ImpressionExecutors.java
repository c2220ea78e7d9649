// Stand-in for the ad mediation core's executors (com.eldedor.android.mediation.sdk.impression.ImpressionExecutors),
// declared by no file here: the background threads the loaders check their rules on.
package com.eldedor.android.mediation.sdk.impression;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ImpressionExecutors {
    public static final Executor EXECUTOR = Executors.newCachedThreadPool();

    private ImpressionExecutors() {
    }
}
