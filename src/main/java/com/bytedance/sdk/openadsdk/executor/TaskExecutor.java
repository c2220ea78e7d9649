/*
 * Process-wide holder of static thread pools (short, long, I/O, scheduled and an optional cached
 * pool) that wraps plain Runnables in ExecutorTask so each carries a priority. init builds the
 * pools once, behind an AtomicBoolean, and getInstance reaches init(false) through the constructor
 * if nothing has run it yet. Submit methods drop null tasks, logging only in debug mode, and
 * quietly skip the work while the short, long or I/O pool field is null. The cached pool, and the
 * I/O pool through getIoExecutor, are instead created on demand.
 */
package com.bytedance.sdk.openadsdk.executor;

import com.bytedance.sdk.openadsdk.utils.LogUtils2;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.telemetry.StringDecryptor;

public class TaskExecutor {
    private static volatile TaskExecutor instance;
    private static volatile ThreadPoolExecutor shortPool;

    private static volatile ThreadPoolExecutor longPool;

    private static volatile ThreadPoolExecutor cachedPool;

    private static volatile ThreadPoolExecutor ioPool;

    private static volatile ScheduledExecutorService scheduledPool;
    private static ConcurrentHashMap<String, ExecutorTask> taskCache;

    private static final ConcurrentHashMap<String, ExecutorTask> pendingTasks = new ConcurrentHashMap<>();

    private static final ConcurrentHashMap<String, ExecutorTask> runningTasks = new ConcurrentHashMap<>();

    private static final ConcurrentHashMap<String, ExecutorTask> finishedTasks = new ConcurrentHashMap<>();

    private static final AtomicBoolean initialized = new AtomicBoolean();

    /**
     * Later calls return at once, so passing true after an earlier init(false) has no effect here.
     * The cached pool then comes only from ensureCachedPool.
     */
    public static void init(boolean isNeedCachePool) {
        if (initialized.get()) {
            return;
        }
        shortPool = ThreadPoolFactory.createShortPool();
        longPool = ThreadPoolFactory.createLongPool();
        scheduledPool = ThreadPoolFactory.createScheduledPool();
        ioPool = ThreadPoolFactory.createIoPool();
        if (isNeedCachePool) {
            cachedPool = ThreadPoolFactory.createCachedPool();
            taskCache = new ConcurrentHashMap<>();
        }
        initialized.set(true);
    }


    /**
     * Double-checked locking on the volatile instance field yields one instance even when the
     * first calls arrive concurrently.
     */
    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }


    private TaskExecutor() {
        if (!initialized.get()) {
            init(false);
        }
    }


    /**
     * Unlike executeOnIoPool, this rebuilds the I/O pool when the field is null; ReportSender
     * submits its SendTasks through it.
     */
    public ExecutorService getIoExecutor() {
        if (ioPool == null) {
            ioPool = ThreadPoolFactory.createIoPool();
        }
        return ioPool;
    }


    /**
     * The priority goes into the ExecutorTask wrapper, where -1 becomes 5, and the wrapper's run
     * only delegates to the given task.
     */
    public void executeOnCachedPool(final Runnable task, int priority) {
        if (task == null) {
            if (LogUtils2.isDebug()) {
                LogUtils2.error("", StringDecryptor.decode(""));
            }
            return;
        }
        ensureCachedPool();
        cachedPool.execute(new ExecutorTask(priority) {
            @Override
            public void run() {
                task.run();
            }
        });
    }


    /**
     * Creates taskCache together with the pool, as init does when a cached pool is requested.
     */
    private void ensureCachedPool() {
        if (cachedPool == null) {
            cachedPool = ThreadPoolFactory.createCachedPool();
            taskCache = new ConcurrentHashMap<>();
        }
    }


    /**
     * Unlike executeOnShortPoolTask, the caller's ExecutorTask is submitted as is and keeps its
     * own priority.
     */
    public void executeOnShortPool(ExecutorTask task) {
        if (task == null) {
            if (LogUtils2.isDebug()) {
                LogUtils2.error("", StringDecryptor.decode(""));
            }
            return;
        }
        if (shortPool != null) {
            shortPool.execute(task);
        }
    }

    public void executeOnShortPoolTask(final Runnable task, int priority) {
        if (task == null) {
            if (LogUtils2.isDebug()) {
                LogUtils2.error("", StringDecryptor.decode(""));
            }
            return;
        }
        if (shortPool != null) {
            shortPool.execute(new ExecutorTask(priority) {
                @Override
                public void run() {
                    task.run();
                }
            });
        }
    }


    public void executeOnLongPool(ExecutorTask task) {
        if (task == null) {
            if (LogUtils2.isDebug()) {
                LogUtils2.error("", StringDecryptor.decode(""));
            }
            return;
        }
        if (longPool != null) {
            longPool.execute(task);
        }
    }


    public void executeOnLongPoolTask(final Runnable task, int priority) {
        if (task == null) {
            if (LogUtils2.isDebug()) {
                LogUtils2.error("", StringDecryptor.decode(""));
            }
            return;
        }
        if (longPool != null) {
            longPool.execute(new ExecutorTask(priority) {
                @Override
                public void run() {
                    task.run();
                }
            });
        }
    }


    public void executeOnIoPool(final Runnable task, int priority) {
        if (task == null) {
            if (LogUtils2.isDebug()) {
                LogUtils2.error("", StringDecryptor.decode(""));
            }
            return;
        }
        if (ioPool != null) {
            ioPool.execute(new ExecutorTask(priority) {
                @Override
                public void run() {
                    task.run();
                }
            });
        }
    }


    /**
     * scheduledPool is not null-checked here, unlike the other pools, so init must have run first.
     * A positive delay, for example 1000, runs the task at once and then again 1000 ms after each
     * run ends. Zero or a negative delay runs it once.
     */
    public void scheduleRepeating(ExecutorTask task, long delayMillis) {
        if (task == null) {
            if (LogUtils2.isDebug()) {
                LogUtils2.error("", StringDecryptor.decode(""));
            }
            return;
        }
        if (delayMillis <= 0) {
            scheduledPool.execute(task);
        } else {
            scheduledPool.scheduleWithFixedDelay(task, 0, delayMillis, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * A future is returned only for a positive delay. Null comes back both for a null task and for
     * an immediate run, so a null result does not signal failure.
     */
    public ScheduledFuture<?> scheduleDelayed(final Runnable task, long delayMillis) {
        if (task == null) {
            if (LogUtils2.isDebug()) {
                LogUtils2.error("", StringDecryptor.decode(""));
            }
            return null;
        }
        if (delayMillis <= 0) {
            scheduledPool.execute(task);
            return null;
        } else {
            return scheduledPool.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
        }
    }
}
