// Stand-in for the naga ad SDK's map serializer (served by no registry): a map as a JSON object.
package com.daltedex.ads.naga.internal;

import org.json.JSONObject;

import java.util.Map;

public final class MapSerializer {
    private MapSerializer() {
    }

    public static JSONObject serialize(Map<String, String> map) {
        return map == null ? new JSONObject() : new JSONObject(map);
    }
}
