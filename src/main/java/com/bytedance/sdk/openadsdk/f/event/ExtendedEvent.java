/*
 * Event that carries a free-form parameter object, nested inside a string field of the base
 * event's JSON.
 */
package com.bytedance.sdk.openadsdk.f.event;

import android.text.TextUtils;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class ExtendedEvent extends BaseEvent<ExtendedEvent> {

    private JSONObject params = new JSONObject();

    /**
     * Empty keys and null values are ignored, and a repeated key replaces the earlier value.
     */
    public ExtendedEvent put(final String key, final Object value) {
        if (!TextUtils.isEmpty(key) && value != null) {
            try {
                params.put(key, value);
            } catch (Throwable ignored) {
            }
        }
        return this;
    }

    @Override
    public JSONObject toJson() {
        // Reads the string stored under a decoded key, parses it as a JSON object (or starts from
        // an empty one), adds params under a second key, and writes it back as a string. For
        // example, a stored {"a":1} with params {"b":2} becomes {"a":1,<key>:{"b":2}}. If the
        // stored text is not a JSON object, the step is abandoned and the base JSON is returned as
        // is.
        JSONObject json = super.toJson();
        try {
            String stored = json.optString(StringDecryptor.decode(
                    ""
            ), null);
            JSONObject storedJson;
            if (TextUtils.isEmpty(stored)) {
                storedJson = new JSONObject();
            } else {
                storedJson = new JSONObject(stored);
            }
            storedJson.put(StringDecryptor.decode(
                    ""
            ), params);
            json.put(StringDecryptor.decode(
                    ""
            ), storedJson.toString());
        } catch (Exception ignore) {
        }
        return json;
    }
}
