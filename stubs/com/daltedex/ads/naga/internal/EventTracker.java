// Stand-in for the naga ad SDK's tracker of a download for a web page (served by no registry): it puts the sizes into
// the event and holds the page's dispatcher the event goes to.
package com.daltedex.ads.naga.internal;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker {
    public final Object sink;

    public EventTracker(JsDispatcher sink) {
        this.sink = sink;
    }

    public void putCurrentSize(JSONObject data, long currentSize) {
        put(data, "currentSize", currentSize);
    }

    public void putTotalSize(JSONObject data, long totalSize) {
        put(data, "totalSize", totalSize);
    }

    private static void put(JSONObject data, String key, long value) {
        try {
            data.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
