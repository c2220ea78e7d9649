/*
 * Builds lightweight event records, each a JSON payload paired with a random UUID id, and exposes
 * that id through CacheItem. The two factories fill the payload with a timestamp, the given tag,
 * label and values, and constants, then merge caller-supplied extra fields. toJson wraps id and
 * data in an envelope string, and fromJson rebuilds a record from such an envelope. Every JSON key
 * comes from StringDecryptor.decode. Failures inside these methods are swallowed rather than
 * thrown.
 */
package com.bytedance.sdk.openadsdk.cache2;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.utils.NetworkUtils3;

import java.util.Iterator;
import java.util.UUID;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

/**
 * EventRecord: 轻量级可序列化事件记录
 */
public class EventRecord implements CacheItem {
    public final String id;
    public final JSONObject data;

    /**
     * Stores the id and JSON object as given; toJson and getId read these fields.
     */
    EventRecord(String id, JSONObject data) {
        this.id = id;
        this.data = data;
    }

    /**
     * Draws a fresh random UUID on each call, so two calls with the same arguments still yield
     * distinct ids.
     */
    static EventRecord createEvent(Context context, String tag, String label, String adExtraData, JSONObject extraData) {
        JSONObject json = buildData(context, tag, label, adExtraData, extraData);
        return new EventRecord(UUID.randomUUID().toString(), json);
    }

    /**
     * duration is passed into buildTimedData's adExtraData parameter and stored there as the raw
     * string.
     */
    static EventRecord createTimedEvent(String tag, String label, String duration, long videoReportDuration, long fullDuration, JSONObject extraData) {
        JSONObject json = buildTimedData(tag, label, duration, videoReportDuration, fullDuration, extraData);
        return new EventRecord(UUID.randomUUID().toString(), json);
    }

    /**
     * Any exception stops filling and returns the object built so far. putOpt skips null values,
     * so a null tag or label leaves that key out.
     */
    private static JSONObject buildData(Context context, String tag, String label, String adExtraData, JSONObject extraData) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecryptor.decode(""), System.currentTimeMillis());
            jsonObject.putOpt(StringDecryptor.decode(""), tag);
            jsonObject.putOpt(StringDecryptor.decode(""), label);
            jsonObject.putOpt(StringDecryptor.decode(""), StringDecryptor.decode(""));
            // adExtraData must be numeric: "42" stores 42, while null, "" or "12a" throw
            // NumberFormatException and store 0.
            try {
                jsonObject.putOpt(StringDecryptor.decode(""), Long.parseLong(adExtraData));
            } catch (NumberFormatException e) {
                jsonObject.putOpt(StringDecryptor.decode(""), 0L);
            }
            jsonObject.putOpt(StringDecryptor.decode(""), StringDecryptor.decode(""));
            jsonObject.putOpt(StringDecryptor.decode(""), NetworkUtils3.getNetworkType(context));
            // Copied last, so an extraData key equal to an earlier key replaces that value.
            if (extraData != null) {
                Iterator<String> keys = extraData.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    jsonObject.putOpt(key, extraData.opt(key));
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return jsonObject;
    }

    /**
     * Same shape as buildData but needs no Context and adds no network type. adExtraData (the
     * duration) is kept as the given string, and the two long durations are stored as numbers.
     */
    private static JSONObject buildTimedData(String tag, String label, String adExtraData, long videoReportDuration, long fullDuration, JSONObject extraData) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecryptor.decode(""), System.currentTimeMillis());
            jsonObject.putOpt(StringDecryptor.decode(""), label);
            jsonObject.putOpt(StringDecryptor.decode(""), adExtraData);
            jsonObject.putOpt(StringDecryptor.decode(""), tag);
            jsonObject.putOpt(StringDecryptor.decode(""), videoReportDuration);
            jsonObject.putOpt(StringDecryptor.decode(""), StringDecryptor.decode(""));
            jsonObject.putOpt(StringDecryptor.decode(""), fullDuration);
            if (extraData != null) {
                Iterator<String> keys = extraData.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    jsonObject.putOpt(key, extraData.opt(key));
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return jsonObject;
    }

    public static EventRecord fromJson(String jsonStr) {
        // Returns null for empty input, unparsable JSON, or an envelope without a non-empty id and
        // an object under the data key.
        if (TextUtils.isEmpty(jsonStr)) return null;
        try {
            JSONObject old = new JSONObject(jsonStr);
            String oldId = old.optString(StringDecryptor.decode(""), null);
            JSONObject oldData = old.optJSONObject(StringDecryptor.decode(""));
            if (!TextUtils.isEmpty(oldId) && oldData != null) {
                return new EventRecord(oldId, oldData);
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    public String toJson() {
        // Returns null rather than an envelope when id is empty or data is missing.
        if (TextUtils.isEmpty(id) || data == null) return null;
        JSONObject out = new JSONObject();
        try {
            out.put(StringDecryptor.decode(""), id);
            out.put(StringDecryptor.decode(""), data);
        } catch (Throwable ignored) {
        }
        // Failed puts are swallowed, so the returned string may lack fields.
        return out.toString();
    }

    @Override
    public String getId() {
        return id;
    }
}
