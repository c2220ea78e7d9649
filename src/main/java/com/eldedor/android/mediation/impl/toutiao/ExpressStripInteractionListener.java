/*
 * Passes the express strip's click and show events on to the material as onClick and onSSPShown.
 */
package com.eldedor.android.mediation.impl.toutiao;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.eldedor.android.mediation.impl.StripMaterialImpl;

class ExpressStripInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final StripMaterialImpl material;

    ExpressStripInteractionListener(StripMaterialImpl _material) {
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

    /**
     * Render failure and success change nothing here; the material hears only clicks and shows.
     */
    @Override
    public void onRenderFail(View view, String s, int i) {
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
    }
}
