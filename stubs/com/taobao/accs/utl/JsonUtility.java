// Stand-in for Taobao ACCS' JSON helpers (com.taobao.accs.utl.JsonUtility), which no registry serves: built on org.json.
package com.taobao.accs.utl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getString falls back on a null object, a missing key or a JSON null; JsonBuilder skips null
 * values.
 */
public final class JsonUtility {
    private JsonUtility() {
    }

    public static String getString(JSONObject obj, String key, String fallback) throws JSONException {
        return obj != null && obj.has(key) && !obj.isNull(key) ? obj.getString(key) : fallback;
    }

    public static class JsonBuilder {
        private final JSONObject obj = new JSONObject();

        public JsonBuilder put(String key, String value) throws JSONException {
            if (value != null) {
                obj.put(key, value);
            }
            return this;
        }

        public JSONObject build() {
            return obj;
        }
    }
}
