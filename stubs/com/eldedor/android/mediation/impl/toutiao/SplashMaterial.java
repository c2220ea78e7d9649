// Stand-in for the Pangle adapter's splash material (com.eldedor.android.mediation.impl.toutiao.SplashMaterial), declared
// by no file here: the loaded Pangle splash ad. Pangle hands one out only when an ad loads; none loads here.
package com.eldedor.android.mediation.impl.toutiao;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.eldedor.android.mediation.impl.MaterialImpl;

class SplashMaterial extends MaterialImpl {
    private TTSplashAd splashAd;

    SplashMaterial(TTSplashAd ad) {
        splashAd = ad;
    }

    // The core's number for this kind of material is the adapter's own, which no file here gives: not known (0).
    @Override
    public int getMaterialType() {
        return 0;
    }

    @Override
    public void destroy() {
        splashAd = null;
    }
}
