// Stand-in for HiAnalytics' event cache write (com.huawei.hianalytics.event.CacheWriteTask), which no file holds and
// no registry serves (its obfuscated twin f.f.c waits on the SDK's config core): it puts one event (id, content, time)
// into the event reporter's cache of the app id it names.
package com.huawei.hianalytics.event;

import android.content.Context;

import com.huawei.hianalytics.executor.AnalyticsTask;

public class CacheWriteTask implements AnalyticsTask {
    private final String appId;
    private final String eventId;
    private final String content;
    private final long time;

    public CacheWriteTask(Context context, String appId, String eventId, String content, long time) {
        this.appId = appId;
        this.eventId = eventId;
        this.content = content;
        this.time = time;
    }

    @Override
    public void run() {
        EventReporter.getInstance().cacheEvent(appId, eventId, content, time);
    }
}
