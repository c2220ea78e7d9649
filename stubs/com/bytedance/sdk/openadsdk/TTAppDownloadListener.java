// Stand-in for Pangle's app-download listener (com.bytedance.sdk.openadsdk.TTAppDownloadListener; no registry serves the
// SDK): the states of the app download behind an ad, as Pangle's download controller reports them.
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
    void onIdle();

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
