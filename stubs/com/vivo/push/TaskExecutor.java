// Stand-in for vivo push's task runner (com.vivo.push.TaskExecutor), which no registry serves: it runs tasks on the main thread.
package com.vivo.push;

import android.os.Handler;
import android.os.Looper;

public final class TaskExecutor {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private TaskExecutor() {
    }

    public static void post(Runnable task) {
        HANDLER.post(task);
    }
}
