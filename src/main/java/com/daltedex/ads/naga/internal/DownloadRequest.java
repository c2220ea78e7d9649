/*
 * An immutable description of one download: key, source, target, priority, primary and backup URL
 * lists, and request info. Equality and hashing use only the key, so sets and maps hold at most
 * one request per key whatever the other fields are. toString reports the request's age as the
 * current time minus startTime.
 */
package com.daltedex.ads.naga.internal;

import android.text.TextUtils;

import java.util.List;

import app.telemetry.StringDecryptor;

public final class DownloadRequest {

    public final String key;
    public final String source;
    public final String target;
    public final long startTime;
    public final int priority;
    public final List<String> urls;
    public final List<String> backupUrls;
    public final AdRequestInfo config;

    public DownloadRequest(String key, String source, String target, long startTime, int priority,
                           List<String> urls, List<String> backupUrls, AdRequestInfo config) {
        this.key = key;
        this.source = source;
        this.target = target;
        this.startTime = startTime;
        this.priority = priority;
        this.urls = urls;
        this.backupUrls = backupUrls;
        this.config = config;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof DownloadRequest) {
            DownloadRequest request = (DownloadRequest) obj;
            // TextUtils.equals treats two null keys as equal, but hashCode throws on a null key,
            // so the key must be non-null for hashed collections.
            return TextUtils.equals(request.key, key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        // startTime is compared with System.currentTimeMillis, so it must be wall-clock
        // milliseconds. For example, a start of 1000 and a current time of 4500 prints 3500.
        long now = System.currentTimeMillis();
        return StringDecryptor.decrypt("RRUKUytZVVQX") + key + StringDecryptor.decrypt("RQYTUQRMXRE=") + (now - startTime);
    }
}
