/*
 * Static, level-filtered wrapper over android.util.Log. Each method drops a null message, then
 * forwards to the matching Log call only when the shared level is at or below that method's
 * priority. The level starts at INFO and setLevel changes it for every caller, so by default
 * verbose and debug calls are dropped while info, warn and error pass.
 */
package app.telemetry;

import android.util.Log;

public class AppLog2 {
    private static final String TAG = StringDecryptor.decode("");

    /**
     * Process-wide threshold compared against the android.util.Log priority constants; a lower
     * value lets more through, so setting VERBOSE enables every method here.
     */
    static int level = Log.INFO;

    public static void setLevel(int l) {
        level = l;
    }

    public static boolean isDebugEnabled() {
        return level <= Log.DEBUG;
    }

    public static void verbose(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (level <= Log.VERBOSE) {
            Log.v(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (level <= Log.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (level <= Log.INFO) {
            Log.i(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (level <= Log.WARN) {
            Log.w(tag, msg);
        }
    }

    public static void warnWithThrowable(String tag, String msg, Throwable thr) {
        // The throwable variants return early only when both message and throwable are null, so a
        // throwable with a null message is still logged.
        if (msg == null && thr == null) {
            return;
        }
        if (level <= Log.WARN) {
            Log.w(tag, msg, thr);
        }
    }

    public static void error(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (level <= Log.ERROR) {
            Log.e(tag, msg);
        }
    }

    public static void errorWithThrowable(String tag, String msg, Throwable thr) {
        if (msg == null && thr == null) {
            return;
        }
        if (level <= Log.ERROR) {
            Log.e(tag, msg, thr);
        }
    }
}
