// Stand-in for Pangle's stats event collector type (com.bytedance.sdk.openadsdk.f.cache), which no registry serves:
// what the SDK's event store does.
package com.bytedance.sdk.openadsdk.f.cache;

import com.bytedance.sdk.openadsdk.stats.event.StatsEvent;

public interface EventCollector {
    void loadCachedEvents();

    void report(StatsEvent event);

    void report(StatsEvent event, boolean immediate);

    void release();
}
