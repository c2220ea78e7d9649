/*
 * Creates threads named from a prefix, a fixed separator and a counter; unless daemons are
 * allowed, each thread is reset to non-daemon and normal priority.
 */
package app.telemetry;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory4 implements ThreadFactory {
    private final boolean allowDaemon;
    private final String namePrefix;
    private final AtomicInteger threadCounter;

    public NamedThreadFactory4(String namePrefix) {
        this(namePrefix, false);
    }

    public NamedThreadFactory4(String namePrefix, boolean allowDaemon) {
        this.threadCounter = new AtomicInteger();
        this.namePrefix = namePrefix;
        this.allowDaemon = allowDaemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // incrementAndGet makes the first thread number 1 and gives concurrent callers distinct
        // numbers.
        String str = this.namePrefix + StringDecryptor.decode("SA==") + this.threadCounter.incrementAndGet();
        Thread thread = new Thread(runnable, str);
        // A new Thread inherits daemon status and priority from its creating thread; 5 is
        // Thread.NORM_PRIORITY.
        if (!this.allowDaemon) {
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            if (thread.getPriority() != 5) {
                thread.setPriority(5);
            }
        }
        return thread;
    }
}
