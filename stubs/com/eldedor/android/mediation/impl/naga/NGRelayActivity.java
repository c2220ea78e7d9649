// Stand-in for the naga adapter's relay screen (com.eldedor.android.mediation.impl.naga.NGRelayActivity), declared by no
// file here: started when no screen of the app is in front, it shows the pending interstitial (naga opens its own
// screen for it) and closes.
package com.eldedor.android.mediation.impl.naga;

import android.app.Activity;
import android.os.Bundle;

import com.daltedex.ads.naga.InterstitialAd;

public class NGRelayActivity extends Activity {
    static InterstitialAd pendingAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InterstitialAd ad = pendingAd;
        pendingAd = null;
        if (ad != null) {
            ad.show(this);
        }
        finish();
    }
}
