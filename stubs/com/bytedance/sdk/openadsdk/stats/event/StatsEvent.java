// Stand-in for Pangle's stats event type (com.bytedance.sdk.openadsdk.stats.event, no registry serves the SDK): an event its queue writes out as JSON.
package com.bytedance.sdk.openadsdk.stats.event;

import org.json.JSONObject;

public interface StatsEvent {
    JSONObject toJson();
}
