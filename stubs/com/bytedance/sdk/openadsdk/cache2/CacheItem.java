// Stand-in for Pangle's cached event type (com.bytedance.sdk.openadsdk.cache2, no registry serves the SDK): an event the SDK's queue keeps, known by its id.
// It is the named form of the batching thread's event type c.i, whose b() is that id.
package com.bytedance.sdk.openadsdk.cache2;

public interface CacheItem extends com.bytedance.sdk.openadsdk.c.i {
    String getId();

    @Override
    default Object b() {
        return getId();
    }
}
