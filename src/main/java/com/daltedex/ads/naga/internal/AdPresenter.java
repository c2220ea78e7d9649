/*
 * Builds an ad result from an ad context through AdUtils and passes it to the listener, which may
 * be null. Express views must render their template before the result counts as loaded. A failed
 * render and an AdException thrown while creating the result are handled the same way: the
 * listener gets the error, and AdEventTracker gets a request result with code 100. When there is
 * no listener, only the tracker learns of a failure.
 */
package com.daltedex.ads.naga.internal;

import android.content.Context;

public class AdPresenter {

    public ImpressionListener listener;

    public AdPresenter(ImpressionListener listener) {
        this.listener = listener;
    }

    public void present(final Context context, final AdContext ad) {
        try {
            final AdResult result = AdUtils.createAdResult(context, ad);
            // Only express views wait for the render callback; any other result is delivered as
            // loaded right away.
            if (result instanceof ExpressAdView) {
                ExpressAdView expressAdView = (ExpressAdView) result;
                expressAdView.renderTemplate(new ExpressAdView.RenderCallback() {
                    @Override
                    public void onRender(boolean render) {
                        if (render) {
                            if (listener != null) {
                                listener.onAdLoaded(result);
                            }
                        } else {
                            // report render failed.
                            AdException err = new AdException(AdError2.RENDER_ERROR);
                            if (listener != null) {
                                listener.onAdError(err.response);
                            }
                            // report request result.
                            AdEventTracker.getInstance().reportRequestResult(100, err.response, ad);
                        }
                    }
                });
            } else {
                if (listener != null) {
                    listener.onAdLoaded(result);
                }
            }
        } catch (AdException err) {
            // report ad load failed.
            if (listener != null) {
                // Only AdException is caught here, so any other exception from result creation
                // reaches the caller without being reported.
                listener.onAdError(err.response);
            }
            // report request result.
            AdEventTracker.getInstance().reportRequestResult(100, err.response, ad);
        }
    }

    public interface ImpressionListener {
        void onAdError(AdError2 error);

        void onAdLoaded(AdResult result);
    }

}
