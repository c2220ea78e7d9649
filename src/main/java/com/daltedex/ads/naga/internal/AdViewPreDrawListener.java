package com.daltedex.ads.naga.internal;

import android.view.ViewTreeObserver;

import com.daltedex.ads.naga.NagaAds;

public class AdViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final AdOverlayView adView;

    public AdViewPreDrawListener(AdOverlayView adView) {
        this.adView = adView;
    }

    @Override
    public boolean onPreDraw() {
        if (this.adView.shown) {
            if (this.adView.getViewTreeObserver().isAlive()) {
                this.adView.getViewTreeObserver().removeOnPreDrawListener(this);
            }
            return true;
        } else {
            if (ViewUtils.isAreaVisible(this.adView, 1, 1)) {
                AdTracker tracker = AdTracker.getInstance();
                AdContext adContext = this.adView.adContext;
                try {
                    tracker.reportEvent(117, adContext, AdUtils.buildEventExtras(NagaAds.getContext(), adContext));
                } catch (Throwable t) {
                    String.valueOf(t);
                }
                if (this.adView.getViewTreeObserver().isAlive()) {
                    this.adView.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                if (this.adView.listener != null) {
                    AdViewCallbacks.notifyShown(((AdViewHolder) this.adView.listener).view);
                }
            }
            return true;
        }
    }
}
