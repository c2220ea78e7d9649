// Stand-in for the naga ad SDK's holder of an interstitial's listener (served by no registry): passes events to the app's listener.
package com.daltedex.ads.naga.internal;

import com.daltedex.ads.naga.InterstitialAd;

public class AdListenerHolder2 {
    public InterstitialAd.AdListener adListener;

    public void onAdClick() {
        if (adListener != null) {
            adListener.onAdClick();
        }
    }
}
