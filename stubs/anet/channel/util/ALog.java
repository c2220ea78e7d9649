// Stand-in for Taobao network SDK's logger (anet.channel.util.ALog), which no registry serves: it writes each message to Android's log.
package anet.channel.util;

import android.util.Log;

public final class ALog {
    private static boolean debug;

    private ALog() {
    }

    public static boolean isPrintLog(int level) {
        return debug || level >= 2;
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
