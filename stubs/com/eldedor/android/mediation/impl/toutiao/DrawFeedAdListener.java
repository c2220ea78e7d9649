// Stand-in for the Pangle adapter's draw video listener (com.eldedor.android.mediation.impl.toutiao.DrawFeedAdListener),
// declared by no file here: Pangle tells it how the draw feed ad's video plays; it notes whether the video is paused.
package com.eldedor.android.mediation.impl.toutiao;

import com.bytedance.sdk.openadsdk.TTFeedAd;

class DrawFeedAdListener implements TTFeedAd.VideoAdListener {
    final DrawFeedMaterial material;

    DrawFeedAdListener(DrawFeedMaterial material) {
        this.material = material;
    }

    @Override
    public void onVideoLoad(TTFeedAd ad) {
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
    }

    @Override
    public void onVideoAdStartPlay(TTFeedAd ad) {
        material.paused = false;
    }

    @Override
    public void onVideoAdPaused(TTFeedAd ad) {
        material.paused = true;
    }

    @Override
    public void onVideoAdContinuePlay(TTFeedAd ad) {
        material.paused = false;
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
    }

    @Override
    public void onVideoAdComplete(TTFeedAd ad) {
    }
}
