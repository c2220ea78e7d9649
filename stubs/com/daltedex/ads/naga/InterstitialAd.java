// Stand-in for the naga ad SDK's public interstitial ad (com.daltedex.ads.naga.InterstitialAd, served by no registry): called members only.
package com.daltedex.ads.naga;

import android.app.Activity;

public interface InterstitialAd {
    void setAdListener(AdListener listener);

    void show(Activity activity);

    String getItemId();

    int getInteractionType();

    double getPrice();

    interface AdListener {
        void onAdExposed();

        void onAdClick();

        void onAdDismiss();
    }
}
