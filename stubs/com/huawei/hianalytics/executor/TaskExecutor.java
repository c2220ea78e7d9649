// Stand-in for HiAnalytics' executors (com.huawei.hianalytics.executor.TaskExecutor), which no registry serves: one
// background thread each for the main, io, report and log queues, running tasks in the order they are handed in.
package com.huawei.hianalytics.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor {
    private static final TaskExecutor MAIN = new TaskExecutor();
    private static final TaskExecutor IO = new TaskExecutor();
    private static final TaskExecutor REPORT = new TaskExecutor();
    private static final TaskExecutor LOG = new TaskExecutor();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private TaskExecutor() {
    }

    public static TaskExecutor getMainExecutor() {
        return MAIN;
    }

    public static TaskExecutor getIoExecutor() {
        return IO;
    }

    public static TaskExecutor getReportExecutor() {
        return REPORT;
    }

    public static TaskExecutor getLogExecutor() {
        return LOG;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
