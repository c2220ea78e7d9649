// Stand-in for Pangle's global context holder (com.bytedance.sdk.openadsdk.core), which no registry serves: the
// application context the SDK was started with (none until something starts it), and its two stats event queues (events
// wait there: the SDK's uploader, which would send them, is not in this source).
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

import com.bytedance.sdk.openadsdk.cache2.CacheItem;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class AppContext {
    private static volatile Context context;
    private static final Collection<CacheItem> EVENT_QUEUE = new ConcurrentLinkedQueue<>();
    private static final Collection<CacheItem> IMMEDIATE_EVENT_QUEUE = new ConcurrentLinkedQueue<>();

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

    public static Collection<CacheItem> getEventQueue() {
        return EVENT_QUEUE;
    }

    public static Collection<CacheItem> getImmediateEventQueue() {
        return IMMEDIATE_EVENT_QUEUE;
    }
}
