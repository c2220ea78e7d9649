/*
 * Runs b.a().d() at most once. The compareAndSet on the static flag lets only the first call
 * through, and later calls return at once.
 */
package app.telemetry;

import anet.channel.monitor.b;

import java.util.concurrent.atomic.AtomicBoolean;

public class MonitorInitializer {
    private static final String TAG = StringDecryptor.decode("");
    static AtomicBoolean initialized = new AtomicBoolean(false);

    public MonitorInitializer() {
    }

    public static synchronized void initMonitor() {
        if (initialized.compareAndSet(false, true)) {
            b.a().d();
        }

    }
}
