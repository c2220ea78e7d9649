// Stand-in for JPush's request id source (cn.jpush.android.helper.IdGenerator), which no registry serves: each
// call gives a new id, rising from the current time.
package cn.jpush.android.helper;

import java.util.concurrent.atomic.AtomicLong;

public final class IdGenerator {
    private static final AtomicLong last = new AtomicLong(System.currentTimeMillis());

    private IdGenerator() {
    }

    public static long now() {
        return last.incrementAndGet();
    }
}
