/*
 * Base for pool tasks that carry a priority: the no-argument constructor and an argument of -1
 * both give 5. Tasks compare so that a higher priority counts as smaller and so comes first in an
 * ascending sort.
 */
package com.bytedance.sdk.openadsdk.executor;

import java.util.UUID;

import app.telemetry.StringDecryptor;

public abstract class ExecutorTask implements Comparable, Runnable {
    private int priority = -1;

    @Override
    public int compareTo(Object o) {
        return comparePriority((ExecutorTask) o);
    }

    private String taskId;

    public ExecutorTask() {
        priority = 5;
        taskId = UUID.randomUUID().toString() + StringDecryptor.decode("SA==") + String.valueOf(System.nanoTime());
    }

    public ExecutorTask(int priority) {
        this.priority = priority == -1 ? 5 : priority;
        taskId = UUID.randomUUID().toString() + StringDecryptor.decode("SA==") + String.valueOf(System.nanoTime());
    }

    //获取优先级大小

    public int getPriority() {
        return priority;
    }


    /**
     * The order is reversed. For example, priority 8 against 3 gives -1, so 8 sorts ahead of 3,
     * and equal priorities give 0.
     */
    public int comparePriority(ExecutorTask another) {
        if (getPriority() < another.getPriority()) {
            return 1;
        } else if (getPriority() > another.getPriority()) {
            return -1;
        } else {
            return 0;
        }
    }


}
