/*
 * Wraps a native express ad as a strip material, taking the ad's view once at construction.
 * addStrip moves that view into the given container. destroy releases the ad and drops the view,
 * so later addStrip calls return false; resume and pause do nothing.
 */
package com.eldedor.android.mediation.impl.toutiao;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.eldedor.android.mediation.impl.StripMaterialImpl;

public class ExpressStripMaterial extends StripMaterialImpl {
    private TTNativeExpressAd expressAd;
    private View adView;

    ExpressStripMaterial(TTNativeExpressAd ad) {
        expressAd = ad;
        // Unlike the draw-feed material, this one allows video interruption from the start.
        ad.setCanInterruptVideoPlay(true);
        adView = ad.getExpressAdView();
        expressAd.setExpressInteractionListener(new ExpressStripInteractionListener(this));
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public boolean addStrip(ViewGroup container) {
        if (adView != null) {
            ViewParent parent = adView.getParent();
            // A view can have only one parent, so it is detached first; this also makes re-adding
            // to the same container work.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(adView);
            }
            container.addView(adView);
            return true;
        }
        return false;
    }

    @Override
    public void destroy() {
        expressAd.destroy();
        adView = null;
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public int getMaterialType() {
        return 74;
    }
}
