/*
 * Provides an API-level check, logging entry points and a helper that runs a task on the main
 * thread. The four log methods have empty bodies, so calls to them produce no output.
 */
package app.telemetry;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public class MainThreadHelper {

    private static final String TAG = StringDecryptor.decode("");

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static final void logInfo(String tag, String msg) {
    }

    public static final void logInfo(String msg) {
    }

    public static final void logDebug(String tag, String msg) {
    }

    public static final void logDebug(String msg) {
    }

    private boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * On the main looper's thread the task runs inline and finishes before return; from any other
     * thread it is posted to a main-looper Handler and runs later.
     */
    protected void runOnMainThread(MainThreadTask r) {
        if (isMainThread()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    /**
     * Base task whose run does nothing, so subclasses can call super.run() without effect.
     */
    static public class MainThreadTask implements Runnable {

        @Override
        public void run() {

        }
    }

}
