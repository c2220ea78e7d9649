// Stand-in for JPush core's logger (cn.jiguang.y.a, obfuscated in its SDK), which no registry serves: it writes each
// message to Android's log (a debug, c info, d warning, e and f error).
package cn.jiguang.y;

import android.util.Log;

public final class a {
    private a() {
    }

    public static void a(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void c(String tag, String msg) {
        Log.i(String.valueOf(tag), String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.w(String.valueOf(tag), String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }

    public static void f(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }
}
