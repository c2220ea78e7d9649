/*
 * Sends cache telemetry for an ad request through EventReporter.sendEventMapWrapped; each method
 * passes the context, the request, two decoded strings and an optional map of extra values.
 */
package com.bytedance.sdk.openadsdk.core.cache;

import android.content.Context;

import com.bytedance.sdk.openadsdk.cache2.EventReporter;
import com.bytedance.sdk.openadsdk.core.d.AdRequest;

import java.util.HashMap;
import java.util.Map;

import app.telemetry.StringDecryptor;

public class CacheEventReporter {
    public static void reportEvent(Context context, AdRequest request) {
        // No extras are attached here: the map argument is null. ResourceCache calls this once a
        // preload passes its request checks.
        EventReporter.sendEventMapWrapped(context, request, StringDecryptor.decode(""), StringDecryptor.decode(""), null);
    }

    public static void reportTiming(Context context, AdRequest request, long downloadTiming, long copyTiming) {
        // Both durations are in milliseconds, because ResourceCache computes them as differences
        // of System.currentTimeMillis readings.
        Map<String, Object> extra = new HashMap<>();
        extra.put(StringDecryptor.decode(""), downloadTiming);
        extra.put(StringDecryptor.decode(""), copyTiming);
        EventReporter.sendEventMapWrapped(context, request, StringDecryptor.decode(""), StringDecryptor.decode(""), extra);
    }

    public static void reportFailure(Context context, AdRequest request, int errorCode, String errorMsg) {
        // errorMsg may be null; ResourceCache passes null for its own negative codes such as -701
        // and -702.
        Map<String, Object> extra = new HashMap<>();
        extra.put(StringDecryptor.decode(""), errorCode);
        extra.put(StringDecryptor.decode(""), errorMsg);
        EventReporter.sendEventMapWrapped(context, request, StringDecryptor.decode(""), StringDecryptor.decode(""), extra);
    }
}
