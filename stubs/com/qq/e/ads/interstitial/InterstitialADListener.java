// Stand-in for GDT's interstitial ad listener (com.qq.e.ads.interstitial.InterstitialADListener), which no
// registry serves: the callbacks that AbstractInterstitialADListener answers.
package com.qq.e.ads.interstitial;

public interface InterstitialADListener {
    void onADOpened();

    void onADExposure();

    void onADClicked();

    void onADLeftApplication();

    void onADClosed();
}
