// Stand-in for the naga ad SDK's video cache limit (com.daltedex.ads.naga.internal.TotalSizeFileCleaner, served by no
// registry): the BaseFileCleaner that keeps its directory under a total size in bytes.
package com.daltedex.ads.naga.internal;

public class TotalSizeFileCleaner extends BaseFileCleaner {
    public final long maxSize;

    public TotalSizeFileCleaner(long maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException();
        }
        this.maxSize = maxSize;
    }
}
