// Stand-in for WeChat open SDK's logger (com.tencent.mm.opensdk.utils.Log), which no registry serves: it writes each message to Android's log.
package com.tencent.mm.opensdk.utils;

/**
 * Writes to Android's log, joining the arguments with spaces and printing throwables as stack
 * traces.
 */
public final class Log {
    private static boolean debug;

    private Log() {
    }

    public static void d(Object tag, Object... args) {
        android.util.Log.d(String.valueOf(tag), text(args));
    }

    public static void e(Object tag, Object... args) {
        android.util.Log.e(String.valueOf(tag), text(args));
    }

    public static void i(Object tag, Object... args) {
        android.util.Log.i(String.valueOf(tag), text(args));
    }

    public static void w(Object tag, Object... args) {
        android.util.Log.w(String.valueOf(tag), text(args));
    }

    private static String text(Object[] args) {
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(arg instanceof Throwable ? android.util.Log.getStackTraceString((Throwable) arg) : String.valueOf(arg));
        }
        return sb.toString();
    }
}
