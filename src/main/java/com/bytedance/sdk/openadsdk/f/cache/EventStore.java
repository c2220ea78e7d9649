/*
 * Event collector that turns each StatsEvent into a CachedEvent with a random UUID and hands it to
 * one of two queues held by AppContext, immediate or delayed. Loading reads persisted events from
 * EventDatabase on the IO pool into an in-memory list, then asks the database to delete its
 * expired rows. CachedEvent pairs an id with a JSON payload and can round-trip through a JSON
 * string built with two decoded keys.
 */
package com.bytedance.sdk.openadsdk.f.cache;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.cache2.CacheItem;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.applist.ReportSwitch;
import com.bytedance.sdk.openadsdk.executor.TaskExecutor;
import com.bytedance.sdk.openadsdk.stats.event.StatsEvent;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class EventStore implements EventCollector {

    /**
     * Wrapped with Collections.synchronizedList because the IO task appends to it while other
     * threads may use it.
     */
    private final List<CachedEvent> pendingEvents;
    private final EventDatabase dbHelper;

    public EventStore() {
        this.pendingEvents = Collections.synchronizedList(new LinkedList<CachedEvent>());
        this.dbHelper = EventDatabase.getInstance();
    }

    @Override
    public void loadCachedEvents() {
        // The load and the delete run in one task, and the rows are read before the delete runs.
        TaskExecutor.getInstance().executeOnIoPool(new Runnable() {
            @Override
            public void run() {
                List<CachedEvent> events = dbHelper.loadEvents();
                if (events != null) {
                    pendingEvents.addAll(events);
                }
                dbHelper.deleteExpired();
            }
        }, 5);
    }


    @Override
    public void report(StatsEvent event) {
        report(event, false);
    }

    /**
     * Null events are dropped, and so is every event while ReportSwitch is off. The JSON snapshot
     * is taken now, so later changes to the event object are not included. Each accepted call gets
     * a fresh UUID, so reporting the same event twice gives two separate records.
     */
    @Override
    public void report(StatsEvent event, boolean immediate) {
        if (event == null) {
            return;
        }
        if (!ReportSwitch.isEnabled()) {
            return;
        }
        CachedEvent cachedEvent = new CachedEvent(UUID.randomUUID().toString(), event.toJson());
        if (immediate) {
            //立刻上报事件
            AppContext.getImmediateEventQueue().add(cachedEvent);
        } else {
            //延迟上报
            AppContext.getEventQueue().add(cachedEvent);
        }
    }

    @Override
    public void release() {

    }

    /**
     * The shared collector comes from EventCollectorProvider, not from a new EventStore.
     */
    public static EventCollector getDefault() {
        return EventCollectorProvider.getInstance();
    }

    public static class CachedEvent implements CacheItem {

        public final String eventId;
        public final JSONObject payload;

        public CachedEvent(String eventId, JSONObject payload) {
            this.eventId = eventId;
            this.payload = payload;
        }

        /**
         * Returns null for empty input, unparsable JSON, a missing or empty id, or a missing
         * payload object, and never throws.
         */
        public static CachedEvent fromJsonString(String jsonStr) {
            if (TextUtils.isEmpty(jsonStr)) {
                return null;
            }

            try {
                JSONObject json = new JSONObject(jsonStr);
                String eventId = json.optString(StringDecryptor.decode(
                        ""
                ), null);
                JSONObject payload = json.optJSONObject(StringDecryptor.decode(
                        ""
                ));
                if (!TextUtils.isEmpty(eventId) && payload != null) {
                    return new CachedEvent(eventId, payload);
                }
            } catch (Throwable ignore) {
            }
            return null;
        }

        /**
         * Returns null under the same conditions that fromJsonString rejects, so any string
         * produced here parses back. For example, id "abc" with payload {} becomes a two-key
         * object from which fromJsonString rebuilds id "abc" and an empty payload.
         */
        public String toJsonString() {
            if (TextUtils.isEmpty(eventId) || payload == null) {
                return null;
            }
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecryptor.decode(
                        ""
                ), eventId);
                json.put(StringDecryptor.decode(
                        ""
                ), payload);
            } catch (Throwable ignore) {
            }
            return json.toString();
        }

        @Override
        public String getId() {
            return eventId;
        }
    }
}
