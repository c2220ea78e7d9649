// Stand-in for HiAnalytics' old-cache duration rule (com.huawei.hianalytics.core.cache.model.ReportRule), which no
// file holds and no registry serves: an event id with its time and duration; a rule is valid when it names an event
// and a time after the epoch (the two things DurationParser checks before it builds one).
package com.huawei.hianalytics.core.cache.model;

import android.text.TextUtils;

public class ReportRule {
    private final String eventId;
    private final long time;
    private final long duration;

    public ReportRule(String eventId, long time) {
        this(eventId, time, 0L);
    }

    public ReportRule(String eventId, long time, long duration) {
        this.eventId = eventId;
        this.time = time;
        this.duration = duration;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(eventId) && time > 0;
    }

    public String getEventId() {
        return eventId;
    }

    public long getTime() {
        return time;
    }

    public long getDuration() {
        return duration;
    }
}
