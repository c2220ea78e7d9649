// Stand-in for the Pangle adapter's native ad listener (com.eldedor.android.mediation.impl.toutiao.ViewInteractionListener),
// declared by no file here: it tells the feed material when Pangle shows its ad or a registered view is clicked.
package com.eldedor.android.mediation.impl.toutiao;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;

class ViewInteractionListener implements TTNativeAd.AdInteractionListener {
    final FeedAdMaterial material;

    ViewInteractionListener(FeedAdMaterial material) {
        this.material = material;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        material.onClick();
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        material.onClick();
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        material.onSSPShown();
    }
}
