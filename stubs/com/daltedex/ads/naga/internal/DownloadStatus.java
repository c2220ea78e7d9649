// Stand-in for the naga ad SDK's state of one running download (served by no registry).
package com.daltedex.ads.naga.internal;

public class DownloadStatus {
    public enum State {
        PENDING, RUNNING, PAUSED, NO_NETWORK
    }

    public long downloadedBytes;
    public long totalBytes;
    public DownloadTask2 worker;
    public State state;
    public final int notificationId;

    public DownloadStatus(long downloadedBytes, long totalBytes, DownloadTask2 worker, State state, int notificationId) {
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
        this.worker = worker;
        this.state = state;
        this.notificationId = notificationId;
    }
}
