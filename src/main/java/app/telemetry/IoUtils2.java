/*
 * Closes a Closeable, ignoring null and any Throwable from close, so finally blocks in callers
 * never fail on it.
 */
package app.telemetry;

import java.io.Closeable;

public final class IoUtils2 {

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable e) {
            // ignore
        }
    }
}
