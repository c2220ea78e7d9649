/*
 * Holds a snapshot of an ad's state as public flags and times, and converts it to and from a
 * JSONObject so it can be passed around as text. The setters return this so a snapshot can be
 * built in one chained expression, and toJson and fromJson write and read the same seven fields.
 */
package com.bytedance.sdk.openadsdk.multipro.model;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class AdStateInfo {
    public boolean valid;
    public boolean skippable;
    public boolean rewardVerified;
    public boolean ready;
    public long timestamp;
    public long duration;
    public long delay;

    /**
     * Implemented by anything that can produce a current snapshot on request.
     */
    public interface StateSupplier {
        AdStateInfo getState();
    }

    public AdStateInfo setValid(boolean valid) {
        this.valid = valid;
        return this;
    }

    public AdStateInfo setSkippable(boolean skippable) {
        this.skippable = skippable;
        return this;
    }

    public AdStateInfo setRewardVerified(boolean rewardVerified) {
        this.rewardVerified = rewardVerified;
        return this;
    }

    public AdStateInfo setReady(boolean ready) {
        this.ready = ready;
        return this;
    }

    public AdStateInfo setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public AdStateInfo setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public AdStateInfo setDelay(long delay) {
        this.delay = delay;
        return this;
    }

    /**
     * Any put failure is swallowed, so a partly filled object may be returned instead of an
     * exception.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decrypt(""), skippable);
            json.put(StringDecryptor.decrypt(""), rewardVerified);
            json.put(StringDecryptor.decrypt(""), ready);
            json.put(StringDecryptor.decrypt(""), timestamp);
            json.put(StringDecryptor.decrypt(""), duration);
            json.put(StringDecryptor.decrypt(""), delay);
            json.put(StringDecryptor.decrypt(""), valid);
        } catch (Exception ignored) {
        }
        return json;
    }

    public static AdStateInfo fromJson(JSONObject json) {
        // Null input yields null, not an empty snapshot.
        if (json == null) return null;
        AdStateInfo info = new AdStateInfo();
        // The opt reads give false or 0 for a missing or mistyped key, so an empty object yields a
        // snapshot with every field at its default.
        info.setSkippable(json.optBoolean(StringDecryptor.decrypt("")));
        info.setRewardVerified(json.optBoolean(StringDecryptor.decrypt("")));
        info.setReady(json.optBoolean(StringDecryptor.decrypt("")));
        info.setTimestamp(json.optLong(StringDecryptor.decrypt("")));
        info.setDuration(json.optLong(StringDecryptor.decrypt("")));
        info.setDelay(json.optLong(StringDecryptor.decrypt("")));
        info.setValid(json.optBoolean(StringDecryptor.decrypt("")));
        return info;
    }
}
