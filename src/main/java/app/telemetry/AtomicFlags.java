/*
 * Keeps one process-wide set of flag bits that callers on any thread can OR new bits into.
 */
package app.telemetry;

import java.util.concurrent.atomic.AtomicReference;

public class AtomicFlags {

    public static final long FLAG_WORK_DISPATCHING = 1 << 5;

    private static final AtomicReference<Long> flags = new AtomicReference<>(0L);

    public static void addFlags(long addedFlags) {

        int i = 0;
        // Retries the compare-and-set at most five times. If every attempt loses a race, the bits
        // are not added.
        while (i++ < 5) {
            Long oldFlags = flags.get();
            if (flags.compareAndSet(oldFlags, oldFlags | addedFlags)) {
                break;
            }
        }
    }

}
