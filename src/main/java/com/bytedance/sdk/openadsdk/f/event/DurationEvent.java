/*
 * Event that adds a start time and an end time to the base JSON. Both are always written, as 0
 * when unset, and the setters return DurationEvent so calls can chain.
 */
package com.bytedance.sdk.openadsdk.f.event;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class DurationEvent extends BaseEvent<DurationEvent> {

    private long startTime;
    private long endTime;

    public DurationEvent setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }
    public DurationEvent setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }


    @Override
    public JSONObject toJson() {
        // The base fields go in first, so if a base field used the same key, the time written
        // after it would replace it.
        JSONObject json = super.toJson();
        try {
            json.put(StringDecryptor.decode(
                    ""
            ), startTime);
            json.put(StringDecryptor.decode(
                    ""
            ), endTime);
        } catch (Exception ignore) {
        }
        return json;
    }
}
