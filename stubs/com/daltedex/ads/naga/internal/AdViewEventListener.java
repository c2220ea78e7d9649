// Stand-in for the naga ad SDK's listener of a shown ad view (served by no registry; InterstitialAdActivity named it
// AdEventListener, the name of the SDK's download listener): shown, clicked, failed, may close, close.
package com.daltedex.ads.naga.internal;

public interface AdViewEventListener {
    void onAdShown();

    void onAdClick();

    void onLoadFailed(AdError2 error);

    void enableClose(boolean enable);

    void closeAd();
}
