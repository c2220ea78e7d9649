// Stand-in for Pangle's logger (com.bytedance.sdk.openadsdk.utils.u, no registry serves the SDK): it writes each message to Android's log.
package com.bytedance.sdk.openadsdk.utils;

import android.util.Log;

public final class u {
    private static final String TAG = "TTAdSdk";

    private u() {
    }

    public static void b(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void b(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void c(String tag, String msg) {
        Log.i(String.valueOf(tag), String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }
}
