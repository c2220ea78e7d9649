// Stand-in for Pangle's prioritised task (com.bytedance.sdk.openadsdk.executor, no registry serves the SDK): a FutureTask that carries the priority TaskExecutor orders it by.
package com.bytedance.sdk.openadsdk.executor;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class PriorityFutureTask<V> extends FutureTask<V> {
    private final int priority;
    private final int type;

    public PriorityFutureTask(Callable<V> callable, int priority, int type) {
        super(callable);
        this.priority = priority == -1 ? 5 : priority;
        this.type = type;
    }

    public int getPriority() {
        return priority;
    }

    public int getType() {
        return type;
    }
}
