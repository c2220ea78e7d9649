// Stand-in for the naga ad SDK's helper of video events to an ad's web page (served by no registry): its dispatcher and
// the position fields of an event.
package com.daltedex.ads.naga.internal;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportHelper {
    public final JsDispatcher dispatcher;

    public ReportHelper(JsDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void putCurrent(JSONObject object, long current) {
        try {
            object.put("current", current);
        } catch (JSONException ignored) {
        }
    }

    public void putTotal(JSONObject object, long total) {
        try {
            object.put("total", total);
        } catch (JSONException ignored) {
        }
    }
}
