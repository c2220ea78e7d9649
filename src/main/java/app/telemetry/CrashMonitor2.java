/*
 * Lazily creates one process-wide wrapper around a CrashMonitor and forwards start to it.
 */
package app.telemetry;

import android.content.Context;

public class CrashMonitor2 {
    private static volatile CrashMonitor2 sINSTANCE;
    private final CrashMonitor innerMonitor;

    public static CrashMonitor2 getInstance(Context ctx) {
        // Double-checked locking on the volatile field; only the Context of the first call is
        // used, and later arguments are ignored.
        if (sINSTANCE == null) {
            synchronized (CrashMonitor2.class) {
                if (sINSTANCE == null) {
                    sINSTANCE = new CrashMonitor2(ctx);
                }
            }
        }
        return sINSTANCE;
    }

    private CrashMonitor2(Context ctx) {
        innerMonitor = new CrashMonitor(ctx);
    }

    public void start() {
        this.innerMonitor.start();
    }

}
