// Stand-in for Pangle's thread pool factory (com.bytedance.sdk.openadsdk.executor, no registry serves the SDK): the pools TaskExecutor runs its tasks on, ordered by ExecutorTask's priority.
package com.bytedance.sdk.openadsdk.executor;

import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class ThreadPoolFactory {

    private ThreadPoolFactory() {
    }

    static ThreadPoolExecutor createShortPool() {
        return fixed(2, "tt-short-");
    }

    static ThreadPoolExecutor createLongPool() {
        return fixed(2, "tt-long-");
    }

    static ThreadPoolExecutor createIoPool() {
        return fixed(2, "tt-io-");
    }

    static ThreadPoolExecutor createCachedPool() {
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(), new NamedThreadFactory(Thread.NORM_PRIORITY, "tt-cached-"));
    }

    static ScheduledExecutorService createScheduledPool() {
        return Executors.newScheduledThreadPool(1, new NamedThreadFactory(Thread.NORM_PRIORITY, "tt-scheduled-"));
    }

    private static ThreadPoolExecutor fixed(int size, String name) {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(size, size, 30L, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(), new NamedThreadFactory(Thread.NORM_PRIORITY, name));
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }
}
