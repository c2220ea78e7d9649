/*
 * Sends info, error and warning messages to the Android log, but only while GlobalState's extra
 * info reports debug enabled; otherwise each call does nothing.
 */
package app.telemetry;

import android.util.Log;

public final class AppLogger {

    public static void logInfo(String message) {
        // The flag is read again on every call, so changing it affects the next message at once.
        if (GlobalState.getExtraInfo().isDebugEnabled()) {
            Log.i(StringDecryptor.decode(""), message);
        }
    }

    public static void logError(Throwable e) {
        if (GlobalState.getExtraInfo().isDebugEnabled()) {
            Log.e(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
        }
    }

    public static void logWarning(Throwable e) {
        if (GlobalState.getExtraInfo().isDebugEnabled()) {
            Log.w(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
        }
    }
}
