// Stand-in for the naga ad SDK's key-value file cache (served by no registry): the members its DiskCache implements.
package com.daltedex.ads.naga.internal;

import java.io.InputStream;

public interface CacheStore {
    boolean contains(String key);

    String getPath(String key);

    byte[] readBytes(String key);

    boolean putBytes(String key, byte[] data);

    boolean putStream(String key, InputStream inputStream);
}
