// Stand-in for the naga ad SDK's app download listener (com.daltedex.ads.naga.AppDownloadListener, served by no registry).
package com.daltedex.ads.naga;

public interface AppDownloadListener {
    void onIdle();

    void onDownloadActive(long downloadedBytes, long totalBytes, String path);

    void onDownloadPaused(long downloadedBytes, long totalBytes, String path);

    void onDownloadFinished(long totalBytes, String path);

    void onDownloadFailed(long totalBytes, long currentBytes, String path);

    void onInstalled(String url, String packageName);
}
