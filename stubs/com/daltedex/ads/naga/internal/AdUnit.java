// Stand-in for the naga ad SDK's app downloader of one ad source (served by no registry): installs a downloaded file.
package com.daltedex.ads.naga.internal;

public interface AdUnit {
    void install(String filePath);
}
