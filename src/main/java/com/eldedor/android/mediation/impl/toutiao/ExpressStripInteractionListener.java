package com.eldedor.android.mediation.impl.toutiao;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class ExpressStripInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final LifecycleStripMaterial material;

    ExpressStripInteractionListener(LifecycleStripMaterial _material) {
        material = _material;
    }

    @Override
    public void onAdClicked(View view, int i) {
        material.onClick();
    }

    @Override
    public void onAdShow(View view, int i) {
        material.onSSPShown();
    }

    @Override
    public void onRenderFail(View view, String s, int i) {
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
    }
}
