// Stand-in for HMS' obfuscated logger (com.huawei.hms.support.log.a in HMS' SDK), which no registry serves: it writes
// each message to Android's log (a debug, b info, c warning, d error; a with a Throwable an error).
package com.huawei.hms.support.log;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void a(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void a(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public static void b(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void c(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
