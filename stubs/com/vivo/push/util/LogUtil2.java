// Stand-in for vivo push's logger (com.vivo.push.util.LogUtil2), which no registry serves: it writes each message to Android's log.
package com.vivo.push.util;

import android.util.Log;

public final class LogUtil2 {
    private static boolean debug;

    private LogUtil2() {
    }

    public static void d(Object tag, Object... args) {
        Log.d(String.valueOf(tag), text(args));
    }

    public static void debug(Object tag, Object... args) {
        Log.d(String.valueOf(tag), text(args));
    }

    public static void e(Object tag, Object... args) {
        Log.e(String.valueOf(tag), text(args));
    }

    public static void error(Object tag, Object... args) {
        Log.e(String.valueOf(tag), text(args));
    }

    public static void i(Object tag, Object... args) {
        Log.i(String.valueOf(tag), text(args));
    }

    public static void info(Object tag, Object... args) {
        Log.i(String.valueOf(tag), text(args));
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void logDebug(Object tag, Object... args) {
        Log.d(String.valueOf(tag), text(args));
    }

    public static void logError(Object tag, Object... args) {
        Log.e(String.valueOf(tag), text(args));
    }

    public static void logForApp(Object tag, Object... args) {
        Log.i(String.valueOf(tag), text(args));
    }

    public static void logInfo(Object tag, Object... args) {
        Log.i(String.valueOf(tag), text(args));
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void v(Object tag, Object... args) {
        Log.d(String.valueOf(tag), text(args));
    }

    public static void w(Object tag, Object... args) {
        Log.w(String.valueOf(tag), text(args));
    }

    private static String text(Object[] args) {
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(arg instanceof Throwable ? Log.getStackTraceString((Throwable) arg) : String.valueOf(arg));
        }
        return sb.toString();
    }
}
