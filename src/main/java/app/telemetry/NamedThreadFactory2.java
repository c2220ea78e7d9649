/*
 * Creates threads named from a prefix, a fixed separator and a per-factory counter starting at 1.
 * With forceNormal false it resets each thread to non-daemon and normal priority; with true it
 * keeps whatever the new Thread inherited from the creating thread.
 */
package app.telemetry;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory2 implements ThreadFactory {

    private String namePrefix;

    private boolean forceNormal;

    private AtomicInteger threadCount = new AtomicInteger();

    public NamedThreadFactory2(String name, boolean forceNormal) {
        namePrefix = name;
        this.forceNormal = forceNormal;
    }

    @Override
    public Thread newThread(Runnable r) {
        // The atomic counter keeps names distinct when a pool creates threads concurrently.
        int idx = threadCount.incrementAndGet();
        Thread newThread = new Thread(r, namePrefix + StringDecryptor.decode("SA==") + idx);
        if (!forceNormal) {
            if (newThread.isDaemon()) {
                newThread.setDaemon(false);
            }

            if (newThread.getPriority() != Thread.NORM_PRIORITY) {
                newThread.setPriority(Thread.NORM_PRIORITY);
            }
        }
        return newThread;
    }
}
