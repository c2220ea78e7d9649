// Stand-in for the Pangle adapter's video relay screen (com.eldedor.android.mediation.impl.toutiao.TTRelayVideoPopupActivity),
// declared by no file here: started when no screen of the app is in front, it shows the pending full-screen video
// (Pangle opens its own screen for it) and closes.
package com.eldedor.android.mediation.impl.toutiao;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class TTRelayVideoPopupActivity extends Activity {
    private static TTFullScreenVideoAd pendingAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTFullScreenVideoAd ad = pendingAd;
        pendingAd = null;
        if (ad != null) {
            ad.showFullScreenVideoAd(this);
        }
        finish();
    }

    public static void setVideoAd(TTFullScreenVideoAd ad) {
        pendingAd = ad;
    }
}
