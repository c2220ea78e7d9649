// Stand-in for the naga ad SDK's cached loader of a url's bytes (served by no registry): on a CacheStore, under the key its
// transformer makes of a url; without a store (AdUtils.getStore) it holds nothing.
package com.daltedex.ads.naga.internal;

public class AdLoader {
    public final CacheStore store;
    public final Transformer2 transformer;

    public AdLoader(CacheStore store, Transformer2 transformer) {
        this.store = store;
        this.transformer = transformer;
    }

    private String key(String url) {
        return transformer == null ? AdUtils.toKey(url) : transformer.transform(url);
    }

    public boolean isCached(String url) {
        return exists(url);
    }

    public boolean exists(String url) {
        return store != null && store.contains(key(url));
    }

    public String getPath(String url) {
        return store == null ? null : store.getPath(key(url));
    }

    public byte[] load(String url) {
        return store == null ? null : store.readBytes(key(url));
    }

    public boolean save(String url, byte[] data) {
        return store != null && store.putBytes(key(url), data);
    }

    public interface Transformer2 {
        String transform(String url);
    }
}
