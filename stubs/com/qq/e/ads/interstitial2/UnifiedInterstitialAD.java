// Stand-in for GDT's interstitial ad (com.qq.e.ads.interstitial2.UnifiedInterstitialAD), which no registry serves: its
// loads ask GDT's ad server, which the GDT SDK here lacks, so every load ends in GDT's "no ad" error (5004): no fill,
// and no ad is ever shown.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    static final int NO_AD = 5004;

    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadFullScreenAD() {
        listener.onNoAD(new AdError(NO_AD, "no ad"));
    }

    // The eCPM level GDT gave the loaded ad; no ad loads, so none.
    public String getECPMLevel() {
        return null;
    }

    // Shows the loaded ad over the activity; no ad loads, so there is nothing to show.
    public void showFullScreenAD(Activity activity) {
    }
}
