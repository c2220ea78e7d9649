// Stand-in for HiAnalytics' logger (com.huawei.hianalytics.log.HiLog), which no registry serves: it writes each message to Android's log.
package com.huawei.hianalytics.log;

import android.util.Log;

public final class HiLog {
    private static boolean debug;

    private HiLog() {
    }

    public static void d(Object tag, Object... args) {
        Log.d(String.valueOf(tag), text(args));
    }

    public static void debug(Object tag, Object... args) {
        Log.d(String.valueOf(tag), text(args));
    }

    public static void debugFormat(Object tag, Object... args) {
        Log.d(String.valueOf(tag), text(args));
    }

    public static void error(Object tag, Object... args) {
        Log.e(String.valueOf(tag), text(args));
    }

    public static void info(Object tag, Object... args) {
        Log.i(String.valueOf(tag), text(args));
    }

    public static void w(Object tag, Object... args) {
        Log.w(String.valueOf(tag), text(args));
    }

    public static void warn(Object tag, Object... args) {
        Log.w(String.valueOf(tag), text(args));
    }

    public static void warnFormat(Object tag, Object... args) {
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
