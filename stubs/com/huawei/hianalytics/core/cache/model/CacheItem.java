// Stand-in for HiAnalytics' old-cache event entry (com.huawei.hianalytics.core.cache.model.CacheItem), which no file
// holds and no registry serves: an event id, its value and its time, as EventListParser reads them.
package com.huawei.hianalytics.core.cache.model;

public class CacheItem {
    private final String eventId;
    private final String value;
    private final long time;

    public CacheItem(String eventId, String value, long time) {
        this.eventId = eventId;
        this.value = value;
        this.time = time;
    }

    public String getEventId() {
        return eventId;
    }

    public String getValue() {
        return value;
    }

    public Long getTime() {
        return time;
    }
}
