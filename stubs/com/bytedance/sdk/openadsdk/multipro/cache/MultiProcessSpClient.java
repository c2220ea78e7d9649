// Stand-in for Pangle's named cross-process preferences client (com.bytedance.sdk.openadsdk.multipro.cache), which no
// registry serves: the same work as the project's multipro.d.a (preferences read and written through the SDK's
// multi-process provider), under the names these callers use; each call goes to multipro.d.a.
package com.bytedance.sdk.openadsdk.multipro.cache;

import com.bytedance.sdk.openadsdk.multipro.d.a;

public final class MultiProcessSpClient {
    private MultiProcessSpClient() {
    }

    public static String getString(String name, String key, String defaultValue) {
        return a.b(name, key, defaultValue);
    }

    public static void putString(String name, String key, String value) {
        a.a(name, key, value);
    }

    public static long getLong(String name, String key, long defaultValue) {
        return a.a(name, key, defaultValue);
    }

    public static void putInt(String name, String key, int value) {
        a.a(name, key, Integer.valueOf(value));
    }

    public static void putLong(String name, String key, long value) {
        a.a(name, key, Long.valueOf(value));
    }

    public static void putFloat(String name, String key, float value) {
        a.a(name, key, Float.valueOf(value));
    }

    public static void putBoolean(String name, String key, boolean value) {
        a.a(name, key, Boolean.valueOf(value));
    }
}
