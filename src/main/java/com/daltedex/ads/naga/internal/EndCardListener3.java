/*
 * Passes web-view callbacks from an end card's page to the owning EndCardView and its listener.
 * Each listener call is guarded by a null check, so those callbacks are dropped while no listener
 * is set.
 */
package com.daltedex.ads.naga.internal;

import com.daltedex.ads.naga.core.view.reward.EndCardView;

public class EndCardListener3 implements WebViewListener {

    public final EndCardView view;

    public EndCardListener3(EndCardView view) {
        this.view = view;
    }

    @Override
    public void onPageFinished() {
        EndCardView.handlePageFinished(view);
    }

    @Override
    public void onImpression() {
        AdEventTracker.getInstance().reportImpression(view.adContext);
    }

    @Override
    public void onClose() {
        if (view.listener != null) {
            view.listener.onClose();
        }
    }

    @Override
    public void onOpenUrl(String url) {
        if (view.listener != null) {
            view.listener.openUrl(url, view.ad);
        }
    }

    /**
     * The content is hidden first. If a fallback exists, the listener hears of the failure and the
     * fallback is shown. Otherwise the given URL is handed to the listener to open instead.
     */
    @Override
    public void onLoadError(String retry) {
        view.hideContent();
        if (view.fallback != null) {
            if (view.listener != null) {
                view.listener.onLoadFailed(view.ad);
            }
            view.fallback.show();
        } else {
            if (view.listener != null) {
                view.listener.openUrl(retry, view.ad);
            }
        }
    }

    @Override
    public void onEvent(String retry, String clickUrl) {
    }
}
