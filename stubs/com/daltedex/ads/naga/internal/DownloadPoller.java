// Stand-in for the naga ad SDK's poller of a system download's progress (served by no registry). Its listener
// takes no calls here (the SDK's are not present), so the poller has nothing to tell; the finished download
// reaches the SDK through DownloadCompleteReceiver.
package com.daltedex.ads.naga.internal;

import android.content.Context;

public class DownloadPoller implements Runnable {
    public interface DownloadListener2 {
    }

    public final DownloadListener2 listener;
    public final long downloadId;
    public final Context context;

    public DownloadPoller(DownloadListener2 listener, long downloadId, Context context) {
        this.listener = listener;
        this.downloadId = downloadId;
        this.context = context;
    }

    @Override
    public void run() {
    }
}
