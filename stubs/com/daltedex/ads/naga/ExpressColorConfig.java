// Stand-in for the naga ad SDK's colours of an express ad's template (com.daltedex.ads.naga.ExpressColorConfig, served by
// no registry): the colours the app sets, as the JSON the template page reads.
package com.daltedex.ads.naga;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class ExpressColorConfig {
    public final Map<String, String> colors = new LinkedHashMap<>();

    public String toJsonString() {
        JSONObject object = new JSONObject();
        for (Map.Entry<String, String> e : colors.entrySet()) {
            try {
                object.put(e.getKey(), e.getValue());
            } catch (JSONException ignored) {
            }
        }
        return object.toString();
    }
}
