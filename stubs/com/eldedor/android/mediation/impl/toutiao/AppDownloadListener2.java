// Stand-in for the Pangle adapter's app-download listener (com.eldedor.android.mediation.impl.toutiao.AppDownloadListener2),
// declared by no file here: Pangle tells it the states of the app download behind a feed ad; the core here takes no
// download states from a material, so it passes none on.
package com.eldedor.android.mediation.impl.toutiao;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

class AppDownloadListener2 implements TTAppDownloadListener {
    final FeedAdMaterial material;

    AppDownloadListener2(FeedAdMaterial material) {
        this.material = material;
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
    }

    @Override
    public void onInstalled(String fileName, String appName) {
    }
}
