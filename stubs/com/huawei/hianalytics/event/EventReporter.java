// Stand-in for HiAnalytics' event reporter (com.huawei.hianalytics.event.EventReporter), which no file holds and no
// registry serves: the one instance and the report key cache it keeps (ReportHeader sets its event id there).
package com.huawei.hianalytics.event;

import com.huawei.hianalytics.report.cache.KeyStore;

public final class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    private final KeyStore eventCache = new KeyStore();

    private EventReporter() {
    }

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public KeyStore getEventCache() {
        return eventCache;
    }
}
