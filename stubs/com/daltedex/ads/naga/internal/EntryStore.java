// Stand-in for the naga ad SDK's store of video source records (com.daltedex.ads.naga.internal.EntryStore, served by no
// registry): the members its EntryDatabase implements.
package com.daltedex.ads.naga.internal;

public interface EntryStore {
    CacheEntry findEntry(String key);

    void saveEntry(String key, CacheEntry entry);
}
