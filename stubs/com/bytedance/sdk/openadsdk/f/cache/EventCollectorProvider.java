// Stand-in for Pangle's event collector provider (com.bytedance.sdk.openadsdk.f.cache), which no registry serves:
// hands out the one event store of this process.
package com.bytedance.sdk.openadsdk.f.cache;

public final class EventCollectorProvider {
    private static volatile EventCollector instance;

    private EventCollectorProvider() {
    }

    public static EventCollector getInstance() {
        if (instance == null) {
            synchronized (EventCollectorProvider.class) {
                if (instance == null) {
                    instance = new EventStore();
                }
            }
        }
        return instance;
    }
}
