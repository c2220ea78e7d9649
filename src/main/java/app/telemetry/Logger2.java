/*
 * Static wrappers around android.util.Log that use a decoded tag. Only debug is gated by
 * debugEnabled; the warn, error and info levels always write, and log() forwards to Logger7.
 */
package app.telemetry;

import android.util.Log;

public class Logger2 {

    public static final Logger2 INSTANCE = new Logger2();

    /**
     * Public mutable flags set by callers; other classes read debugEnabled before building debug
     * messages.
     */
    public static boolean debugEnabled;
    public static boolean verboseEnabled;

    public static void debug(String message, Throwable throwable) {
        if (debugEnabled) {
            Log.d(StringDecryptor.decode(""), message, throwable);
        }
    }

    public static void warn(String message, Throwable throwable) {
        Log.w(StringDecryptor.decode(""), message, throwable);
    }

    public static void error(String message, Throwable throwable) {
        Log.e(StringDecryptor.decode(""), message, throwable);
    }

    public static void info(String message, Throwable throwable) {
        Log.i(StringDecryptor.decode(""), message, throwable);
    }

    public void log(String tag, String message) {
        Logger7.log(tag, message);
    }

    /**
     * Logs a throwable at error level with a fixed decoded message.
     */
    public static void logError(Throwable throwable) {
        Log.e(StringDecryptor.decode(""), StringDecryptor.decode(""), throwable);
    }
}
