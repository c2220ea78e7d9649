// Stand-in for Taobao's network SDK (anet.channel.thread.ThreadPoolExecutorFactory), which no file declares and no registry serves: the SDK's thread pools.
package anet.channel.thread;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ThreadPoolExecutorFactory {
    private static final ScheduledExecutorService POOL = Executors.newScheduledThreadPool(2);

    public enum Priority { HIGH, NORMAL, LOW }

    public static Future submitPriorityTask(Runnable task, Priority priority) {
        return POOL.submit(task);
    }

    public static Future submitBackupTask(Runnable task) {
        return POOL.submit(task);
    }

    public static Future submitScheduledTask(Runnable task, long delay, TimeUnit unit) {
        return POOL.schedule(task, delay, unit);
    }
}
