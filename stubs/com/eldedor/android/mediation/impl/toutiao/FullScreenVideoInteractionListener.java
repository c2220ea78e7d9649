// Stand-in for the Pangle adapter's full-screen video listener
// (com.eldedor.android.mediation.impl.toutiao.FullScreenVideoInteractionListener), declared by no file here: it tells
// the material when Pangle shows, clicks or closes its video.
package com.eldedor.android.mediation.impl.toutiao;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

class FullScreenVideoInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    final FullScreenVideoLoadListener loadListener;
    final FullScreenVideoMaterial material;
    final TTFullScreenVideoAd ad;

    FullScreenVideoInteractionListener(FullScreenVideoLoadListener loadListener, FullScreenVideoMaterial material, TTFullScreenVideoAd ad) {
        this.loadListener = loadListener;
        this.material = material;
        this.ad = ad;
    }

    @Override
    public void onAdShow() {
        material.onSSPShown();
    }

    @Override
    public void onAdVideoBarClick() {
        material.onClick();
    }

    @Override
    public void onAdClose() {
        material.onClose();
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onSkippedVideo() {
    }
}
