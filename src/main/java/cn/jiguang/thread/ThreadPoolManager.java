/*
 * Keeps one executor per pool name in a static map, creating each lazily and replacing it once it
 * has been shut down. execute2 submits a task to the named pool. If submission fails, it shuts
 * that pool down and retries on a freshly created one; for one particular name it finally falls
 * back to a plain new thread. Pool size depends on the name: one name gets 15 threads, another
 * gets 3, and every other name, including unknown ones, gets a single thread.
 */
package cn.jiguang.thread;

import cn.jiguang.log.Logger2;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.telemetry.StringDecryptor;

public class ThreadPoolManager {

    /**
     * Maps each pool name to its executor. Entries are never removed, only overwritten when a
     * shut-down executor is recreated.
     */
    private static final HashMap<String, ExecutorService> executorMap = new HashMap<>();

    private static ExecutorService getExecutor(final String executorName) {
        ExecutorService executorService = executorMap.get(executorName);
        // The first lookup skips the lock when a live executor already exists. The lookup is
        // repeated under the class lock so that two threads racing on the same name create only
        // one executor.
        if (executorService == null || executorService.isShutdown()) {
            synchronized (ThreadPoolManager.class) {
                executorService = executorMap.get(executorName);
                if (executorService == null || executorService.isShutdown()) {
                    // pool names are matched by hash first, then by the decoded name
                    int poolType = -1;
                    // A name whose hash matches but whose text differs, or any name not listed,
                    // leaves poolType at -1.
                    switch (executorName.hashCode()) {
                        case -1649445006:
                            if (executorName.equals(StringDecryptor.decode(""))) {
                                poolType = 1;
                            }
                            break;
                        case -1642909390:
                            if (executorName.equals(StringDecryptor.decode(""))) {
                                poolType = 7;
                            }
                            break;
                        case -788009879:
                            if (executorName.equals(StringDecryptor.decode(""))) {
                                poolType = 8;
                            }
                            break;
                        case -501390267:
                            if (executorName.equals(StringDecryptor.decode(""))) {
                                poolType = 6;
                            }
                            break;
                        case 62589532:
                            if (executorName.equals(StringDecryptor.decode(""))) {
                                poolType = 0;
                            }
                            break;
                        case 1082250773:
                            if (executorName.equals(StringDecryptor.decode(""))) {
                                poolType = 2;
                            }
                            break;
                        case 1082357438:
                            if (executorName.equals(StringDecryptor.decode(""))) {
                                poolType = 4;
                            }
                            break;
                        case 1350548607:
                            if (executorName.equals(StringDecryptor.decode(""))) {
                                poolType = 3;
                            }
                            break;
                        case 1925345846:
                            if (executorName.equals(StringDecryptor.decode(""))) {
                                poolType = 5;
                            }
                            break;
                        default:
                            break;
                    }
                    // Type 0 gets 15 fixed threads and type 1 gets 3. Types 2 to 8 and -1 are not
                    // told apart here: each of them gets a single-thread executor.
                    if (poolType == 0) {
                        executorService = Executors.newFixedThreadPool(15);
                    } else if (poolType == 1) {
                        executorService = Executors.newFixedThreadPool(3);
                    } else {
                        executorService = Executors.newSingleThreadExecutor();
                    }
                    // Storing under the name replaces any shut-down executor, which is how a pool
                    // recovers after execute2 shuts it down.
                    executorMap.put(executorName, executorService);
                }
            }
        }
        return executorService;
    }

    /**
     * A failed submission, such as a RejectedExecutionException, triggers recovery instead of
     * propagating, so nothing is thrown to the caller. A null key makes getExecutor throw
     * NullPointerException on both attempts and in the fallback check, and all of these are
     * caught.
     */
    public static void execute2(String key, Runnable runnable) {
        ExecutorService executorService = null;
        try {
            executorService = getExecutor(key);
            executorService.execute(runnable);
        } catch (Throwable e) {
            Logger2.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e);
            if (executorService != null) {
                try {
                    // Tries a graceful shutdown first and waits up to 100 ms. If tasks are still
                    // running, shutdownNow interrupts them and a second 100 ms wait follows, so
                    // the caller can block for about 200 ms.
                    executorService.shutdown();
                    if (!executorService.awaitTermination(100, TimeUnit.MILLISECONDS)) {
                        executorService.shutdownNow();
                        if (!executorService.awaitTermination(100, TimeUnit.MILLISECONDS)) {
                            Logger2.verbose(StringDecryptor.decode(""), StringDecryptor.decode(""));
                        }
                    }
                } catch (InterruptedException ie) {
                    executorService.shutdownNow();
                    Logger2.verbose(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    // Restores the interrupt flag cleared by the interrupted wait, so code further
                    // up the stack can still see it.
                    Thread.currentThread().interrupt();
                } catch (Throwable e2) {
                    Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e2);
                }
            }

            //retry
            try {
                // The old executor is shut down by now, so getExecutor builds and stores a new one
                // for this key before the retry.
                getExecutor(key).execute(runnable);
            } catch (Throwable e2) {
                Logger2.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e);
                if (runnable != null) {

                    try {
                        // Only this one decoded key gets an unpooled thread as a last resort. For
                        // any other key the task is dropped after logging.
                        if (key.equals(StringDecryptor.decode(""))) {
                            new Thread(runnable).start();
                        }
                    } catch (Throwable e3) {
                        Logger2.errorThrowable(StringDecryptor.decode(""), StringDecryptor.decode(""), e3);
                    }
                }
            }
        }
    }
}
