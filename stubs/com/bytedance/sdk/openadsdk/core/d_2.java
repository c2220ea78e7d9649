// Stand-in for Pangle's flag store (com.bytedance.sdk.openadsdk.core.d), which no registry serves: flags and counters
// kept in the SDK's default cross-process preferences, read and written through the project's multipro.d.a.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

public final class d_2 {
    private d_2() {
    }

    public static d_2 a(Context context) {
        if (context != null) {
            com.bytedance.sdk.openadsdk.multipro.d.a.a(context);
        }
        return new d_2();
    }

    public void a(String key, boolean value) {
        com.bytedance.sdk.openadsdk.multipro.d.a.a(null, key, Boolean.valueOf(value));
    }

    public void a(String key, int value) {
        com.bytedance.sdk.openadsdk.multipro.d.a.a(key, Integer.valueOf(value));
    }

    public boolean b(String key, boolean defaultValue) {
        return com.bytedance.sdk.openadsdk.multipro.d.a.a(null, key, defaultValue);
    }

    public int b(String key, int defaultValue) {
        return com.bytedance.sdk.openadsdk.multipro.d.a.a(key, defaultValue);
    }
}
