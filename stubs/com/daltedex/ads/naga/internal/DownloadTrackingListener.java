// Stand-in for the naga ad SDK's listener that reports a landing page's download (served by no registry): the events it
// reports are named in no file, so it reports none.
package com.daltedex.ads.naga.internal;

import android.content.Context;

import com.daltedex.ads.naga.AppDownloadListener;

public class DownloadTrackingListener implements AppDownloadListener {
    public final AdRequestInfo info;
    public final AdMetadata metadata;
    public final Context context;

    public DownloadTrackingListener(AdRequestInfo info, AdMetadata metadata, Context context) {
        this.info = info;
        this.metadata = metadata;
        this.context = context;
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long downloadedBytes, long totalBytes, String path) {
    }

    @Override
    public void onDownloadPaused(long downloadedBytes, long totalBytes, String path) {
    }

    @Override
    public void onDownloadFinished(long totalBytes, String path) {
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currentBytes, String path) {
    }

    @Override
    public void onInstalled(String url, String packageName) {
    }
}
