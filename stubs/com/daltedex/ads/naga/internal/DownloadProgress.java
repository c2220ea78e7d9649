// Stand-in for the naga ad SDK's progress of one system download (served by no registry).
package com.daltedex.ads.naga.internal;

public class DownloadProgress {
    public long downloaded;
    public long total;

    public DownloadProgress(long downloaded, long total) {
        this.downloaded = downloaded;
        this.total = total;
    }
}
