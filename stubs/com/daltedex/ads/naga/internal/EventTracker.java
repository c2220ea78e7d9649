// Stand-in for the naga ad SDK's tracker of a download for a web page (served by no registry): it holds the page's
// dispatcher the event goes to; the keys it puts the sizes under are in no file, so the event carries none.
package com.daltedex.ads.naga.internal;

import org.json.JSONObject;

public class EventTracker {
    public final Object sink;

    public EventTracker(JsDispatcher sink) {
        this.sink = sink;
    }

    public void putCurrentSize(JSONObject data, long currentSize) {
    }

    public void putTotalSize(JSONObject data, long totalSize) {
    }
}
