// Stand-in for Pangle's logger (com.bytedance.sdk.openadsdk.utils.LogUtils2), which no registry serves: it writes each message to Android's log.
package com.bytedance.sdk.openadsdk.utils;

import android.util.Log;

public final class LogUtils2 {
    private static boolean debug;

    private LogUtils2() {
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

    public static boolean isDebugEnabled() {
        return debug;
    }

    public static boolean isEnabled() {
        return debug;
    }

    public static void log(Object tag, Object... args) {
        Log.i(String.valueOf(tag), text(args));
    }

    public static void logDebug(Object tag, Object... args) {
        Log.d(String.valueOf(tag), text(args));
    }

    public static void logError(Object tag, Object... args) {
        Log.e(String.valueOf(tag), text(args));
    }

    public static void logInfo(Object tag, Object... args) {
        Log.i(String.valueOf(tag), text(args));
    }

    public static void w(Object tag, Object... args) {
        Log.w(String.valueOf(tag), text(args));
    }

    public static void warn(Object tag, Object... args) {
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
