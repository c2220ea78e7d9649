// Stand-in for GDT's logger (com.qq.e.comm.util.GDTLogger), which no registry serves: it writes each message to Android's log.
package com.qq.e.comm.util;

import android.util.Log;

public final class GDTLogger {
    private static boolean debug;

    private GDTLogger() {
    }

    public static void d(Object... args) {
        Log.d("GDTLogger", text(args));
    }

    public static void e(Object... args) {
        Log.e("GDTLogger", text(args));
    }

    public static void i(Object... args) {
        Log.i("GDTLogger", text(args));
    }

    public static void report(Object... args) {
        Log.e("GDTLogger", text(args));
    }

    public static void w(Object... args) {
        Log.w("GDTLogger", text(args));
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
