/*
 * Interstitial ad that opens InterstitialAdActivity with its ad context when shown, and keeps its
 * listener in a holder.
 */
package com.daltedex.ads.naga.internal;

import android.app.Activity;

import bbab.daemon.InterstitialAdActivity;

import com.daltedex.ads.naga.InterstitialAd;

public class InterstitialAdImpl extends BaseInterstitialAd implements InterstitialAd {

    public AdListenerHolder2 listenerHolder;
    public boolean shown;

    public InterstitialAdImpl(AdContext adContext) {
        super(adContext);
        listenerHolder = new AdListenerHolder2();
    }

    @Override
    public void setAdListener(AdListener listener) {
        listenerHolder.adListener = listener;
    }

    @Override
    public void show(Activity activity) {
        if (activity == null || adContext == null || shown) {
            return;
        }
        // The flag is set before the activity starts, so any later call to show returns without
        // doing anything.
        shown = true;
        InterstitialAdActivity.start(activity, adContext);
    }
}
