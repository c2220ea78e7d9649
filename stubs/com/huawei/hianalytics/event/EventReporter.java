// Stand-in for HiAnalytics' event reporter (com.huawei.hianalytics.event.EventReporter), which no file holds and no
// registry serves: the one instance, the report key cache it keeps (ReportHeader sets its event id there) and the
// events cached per app id (CacheWriteTask puts them there). A report of an app's events would go to the SDK's server,
// which no file names: onEvent sends nothing, and the events stay cached.
package com.huawei.hianalytics.event;

import android.util.Log;

import com.huawei.hianalytics.report.cache.KeyStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    private final KeyStore eventCache = new KeyStore();

    private final Map<String, List<Object[]>> cachedEvents = new HashMap<>();

    private EventReporter() {
    }

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public KeyStore getEventCache() {
        return eventCache;
    }

    synchronized void cacheEvent(String appId, String eventId, String content, long time) {
        List<Object[]> events = cachedEvents.get(appId);
        if (events == null) {
            events = new ArrayList<>();
            cachedEvents.put(appId, events);
        }
        events.add(new Object[] {eventId, content, time});
    }

    public synchronized void onEvent(String appId, int type) {
        List<Object[]> events = cachedEvents.get(appId);
        Log.i("HiAnalytics", (events == null ? 0 : events.size()) + " events of " + appId + " kept: no server to report to");
    }
}
