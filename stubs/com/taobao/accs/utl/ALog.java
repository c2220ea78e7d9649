// Stand-in for Taobao ACCS' logger (com.taobao.accs.utl.ALog), which no registry serves: it writes each message to Android's log.
package com.taobao.accs.utl;

import android.util.Log;

public final class ALog {
    /** The log levels, from the most verbose. */
    public enum Level {
        V, D, I, W, E
    }

    private static Level level = Level.I;

    private ALog() {
    }

    public static void d(Object tag, Object... args) {
        Log.d(String.valueOf(tag), text(args));
    }

    public static void e(Object tag, Object... args) {
        Log.e(String.valueOf(tag), text(args));
    }

    public static void i(Object tag, Object... args) {
        Log.i(String.valueOf(tag), text(args));
    }

    public static void w(Object tag, Object... args) {
        Log.w(String.valueOf(tag), text(args));
    }

    /** Whether messages of the given level are written. */
    public static boolean isPrintLog(Level wanted) {
        return wanted.ordinal() >= level.ordinal();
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
