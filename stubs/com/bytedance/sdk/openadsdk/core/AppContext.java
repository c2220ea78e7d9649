// Stand-in for Pangle's global context holder (com.bytedance.sdk.openadsdk.core), which no registry serves: the
// application context the SDK was started with (none until something starts it).
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

public final class AppContext {
    private static volatile Context context;

    private AppContext() {
    }

    public static synchronized void init(Context ctx) {
        if (context == null && ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static Context getContext() {
        return context;
    }
}
