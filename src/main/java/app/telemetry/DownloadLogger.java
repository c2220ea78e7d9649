/*
 * Static logging facade over android.util.Log, gated by one global level. A message is written
 * only when logLevel is at or below the call's priority, so the default INFO suppresses verbose
 * and debug output. Info, warn, error and errorWithThrowable also forward to a LogCallback
 * whenever one is set, regardless of level; debug and verbose never forward. Every method except
 * verbose passes its tag through buildTag. The throwable variants return early only when both
 * message and throwable are null; the others return on any null message.
 */
package app.telemetry;

import android.text.TextUtils;
import android.util.Log;

public class DownloadLogger {
    private static int logLevel = Log.INFO;
    private static LogCallback listener = null;
    public static void setLogLevel(int level) {
        logLevel = level;
    }

    /**
     * True only at DEBUG or VERBOSE, since those have the lowest Log priority values.
     */
    public static boolean isLoggable() {
        return logLevel <= Log.DEBUG;
    }

    public static void verbose(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (logLevel <= Log.VERBOSE) {
            Log.v(tag, msg);
        }
    }

    public static void debugDefault(String msg){
        debug(StringDecryptor.decode(""), msg);
    }


    /**
     * An empty or null tag takes the second branch, so no caller text is appended to the tag.
     */
    public static String buildTag(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            return StringDecryptor.decode("") + tag;
        }
        return StringDecryptor.decode("");
    }

    public static void debug(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (logLevel <= Log.DEBUG) {
            Log.d(buildTag(tag), msg);
        }
    }

    public static void debugWithThrowable(String tag, String msg, Throwable tr) {
        if (msg == null && tr == null) {
            return;
        }
        if (logLevel <= Log.DEBUG) {
            Log.d(buildTag(tag), msg, tr);
        }
    }

    public static void info(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (logLevel <= Log.INFO) {
            Log.i(buildTag(tag), msg);
        }
        if (listener != null) {
            listener.onDebug(buildTag(tag), msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if(logLevel <= Log.WARN) {
            Log.w(buildTag(tag), msg);
        }
        if (listener != null) {
            listener.onInfo(buildTag(tag), msg);
        }
    }

    public static void error(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (logLevel <= Log.ERROR) {
            Log.e(buildTag(tag), msg);
        }
        if (listener != null) {
            listener.onError(buildTag(tag), msg);
        }
    }

    public static void errorWithThrowable(String tag, String msg, Throwable tr) {
        if (msg == null && tr == null) {
            return;
        }
        if (logLevel <= Log.ERROR) {
            Log.e(buildTag(tag), msg, tr);
        }
        if (listener != null) {
            listener.onDebugThrowable(buildTag(tag), msg, tr);
        }
    }

    /**
     * Each callback is a no-op by default, so subclasses override only the ones they need.
     */
    public static abstract class LogCallback {
        public void onError(String tag, String msg) {}
        public void onDebug(String tag, String msg) {}
        public void onDebugThrowable(String tag, String msg, Throwable tr) {}
        public void onInfo(String tag, String msg) {}
    }
}
