// Stand-in for Pangle's preload cache record (com.bytedance.sdk.openadsdk.proxy.store, no registry serves the SDK): what CacheStore keeps
// for one cached media file: its key, the content type it was served with, its length, the cache type and the request's details.
package com.bytedance.sdk.openadsdk.proxy.store;

public class CacheEntry {
    public final String key;
    public final String headerValue;
    public final int contentLength;
    public final int type;
    public final String extra;

    public CacheEntry(String key, String headerValue, int contentLength, int type, String extra) {
        this.key = key;
        this.headerValue = headerValue;
        this.contentLength = contentLength;
        this.type = type;
        this.extra = extra;
    }
}
