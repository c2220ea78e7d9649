/*
 * Runs submitted tasks on a thread pool whose threads are named from a caller-given prefix plus a
 * counter. The constructor builds the pool once, and execute only forwards to it, so all tasks
 * share one unbounded queue.
 */
package com.daltedex.ads.naga.internal;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.telemetry.StringDecryptor;

public class BackgroundExecutor2 implements Executor {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * CPU count minus one, clamped to 2..4. For example, 8 CPUs gives min(7, 4) = 4, and 2 CPUs
     * gives max(2, 1) = 2.
     */
    public static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    public static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    public final Executor executor;

    public BackgroundExecutor2(String prefix) {
        ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 30,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory(prefix));
        try {
            // Lets idle core threads also exit after the 30-second keep-alive, so an idle pool
            // holds no threads. A failure here is swallowed and the pool is still used.
            poolExecutor.allowCoreThreadTimeOut(true);
        } catch (Exception e) {
            //ignore
        }
        executor = poolExecutor;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }

    public static class NamedThreadFactory implements ThreadFactory {

        /**
         * Starts at 1 and is shared by every thread this factory makes, so getAndIncrement gives
         * each thread a distinct number.
         */
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        public final String namePrefix;

        public NamedThreadFactory(String name) {
            namePrefix = name;
        }

        @Override
        public Thread newThread(Runnable r) {
            // The thread name is the prefix, then a fixed decoded string, then the counter value.
            return new Thread(r, namePrefix + StringDecryptor.decode("Rg==") + threadNumber.getAndIncrement());
        }
    }
}
