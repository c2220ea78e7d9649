// Stand-in for Pangle's logger (com.bytedance.sdk.openadsdk.utils.u, no registry serves the SDK): the obfuscated form of
// the LogUtils2 stand-in, which writes each message to Android's log.
package com.bytedance.sdk.openadsdk.utils;

public final class u {
    private static final String TAG = "TTAdSdk";

    private u() {
    }

    public static void b(String msg) {
        LogUtils2.d(TAG, msg);
    }

    public static void b(String tag, String msg) {
        LogUtils2.d(tag, msg);
    }

    public static void c(String tag, String msg) {
        LogUtils2.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        LogUtils2.e(tag, msg);
    }
}
