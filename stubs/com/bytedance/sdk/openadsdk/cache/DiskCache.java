// Stand-in for Pangle's disk cache type (com.bytedance.sdk.openadsdk.cache, no registry serves the SDK): a cache that trims the files of its folder.
package com.bytedance.sdk.openadsdk.cache;

import java.io.File;
import java.io.IOException;

public interface DiskCache {
    void trimCache(File cacheDir) throws IOException;
}
