/*
 * A ConfigData that reads values from a JSONObject. getValue returns null when the object is null
 * or the key is missing, and it converts a JSONArray into an Object[] so callers receive a plain
 * Java array.
 */
package com.daltedex.ads.naga.internal;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonAttributeSource extends ConfigData {

    public JSONObject json;

    public JsonAttributeSource(JSONObject json, ConfigData outer) {
        super(outer);
        this.json = json;
    }

    @Override
    public Object getValue(String key) {
        Object value = null;
        if (json != null) {
            value = json.opt(key);
            if (value instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) value;
                Object[] array = new Object[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Elements are copied one level deep: a nested JSONArray or JSONObject stays
                    // as it is.
                    array[i] = jsonArray.opt(i);
                }
                value = array;
            }
        }
        return value != null ? value : null;
    }
}
