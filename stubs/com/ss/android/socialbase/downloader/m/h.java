// Stand-in for Pangle downloader's bounded LRU map (socialbase.downloader.m.h) that DownloadSettings keeps its per-task settings in.
package com.ss.android.socialbase.downloader.m;

import java.util.LinkedHashMap;
import java.util.Map;

public class h<K, V> extends LinkedHashMap<K, V> {
    private final int maxSize;

    public h(int initialCapacity, int maxSize) {
        super(initialCapacity, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
