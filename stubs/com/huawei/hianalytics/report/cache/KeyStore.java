// Stand-in for HiAnalytics' report key cache (com.huawei.hianalytics.report.cache.KeyStore), which no file holds and
// no registry serves: it keeps the id of the last report header built (no compiled file reads it back).
package com.huawei.hianalytics.report.cache;

public class KeyStore {
    private volatile String eventId;

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
}
