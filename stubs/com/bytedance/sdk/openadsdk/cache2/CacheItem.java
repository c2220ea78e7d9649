// Stand-in for Pangle's cached event type (com.bytedance.sdk.openadsdk.cache2, no registry serves the SDK): an event the SDK's queue keeps, known by its id.
package com.bytedance.sdk.openadsdk.cache2;

public interface CacheItem {
    String getId();
}
