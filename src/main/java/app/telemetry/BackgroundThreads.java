/*
 * Lazily starts one shared background HandlerThread and a Handler bound to its looper. Both are
 * created together under a class lock, so callers on any thread get the same pair.
 */
package app.telemetry;

import android.os.Handler;
import android.os.HandlerThread;

public class BackgroundThreads {

    private static volatile HandlerThread thread;
    private static volatile Handler handler;
    private static volatile Handler defaultHandler;

    public static HandlerThread getThread() {
        if (thread == null) {
            synchronized (BackgroundThreads.class) {
                // Checked again inside the lock so that two racing first calls start only one
                // thread.
                if (thread == null) {
                    thread = new HandlerThread(StringDecryptor.decode(""));
                    thread.start();

                    handler = new Handler(thread.getLooper());
                }
            }
        }
        return thread;
    }

    /**
     * Triggers thread creation on first use, because the handler is only ever built alongside the
     * thread.
     */
    public static Handler getHandler() {
        if (handler == null) {
            getThread();
        }
        return handler;
    }
}
