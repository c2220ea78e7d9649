// Stand-in for the maker's background executor (com.colibrow.daltedex.monitorcompat2.backgroundmonitor.utils), which
// no file declares and no registry serves: runs a task on a worker thread of the kind asked for.
package com.colibrow.daltedex.monitorcompat2.backgroundmonitor.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundExecutor {

    public enum ThreadType { IO, CPU }

    private static final ExecutorService io = Executors.newCachedThreadPool();
    private static final ExecutorService cpu =
            Executors.newFixedThreadPool(Math.max(1, Runtime.getRuntime().availableProcessors()));

    private BackgroundExecutor() {
    }

    public static void execute(Runnable task, ThreadType type) {
        (type == ThreadType.IO ? io : cpu).execute(task);
    }
}
