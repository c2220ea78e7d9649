// Stand-in for the naga ad SDK's record of a cached video source (com.daltedex.ads.naga.internal.CacheEntry, served by
// no registry): its url, length and mime type, as HttpDataSource reads them and EntryDatabase stores them.
package com.daltedex.ads.naga.internal;

public class CacheEntry {
    public final String url;
    public final long length;
    public final String mime;

    public CacheEntry(String url, long length, String mime) {
        this.url = url;
        this.length = length;
        this.mime = mime;
    }

    @Override
    public String toString() {
        return "CacheEntry{url=" + url + ", length=" + length + ", mime=" + mime + "}";
    }
}
