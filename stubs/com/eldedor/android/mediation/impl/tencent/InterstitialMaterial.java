// Stand-in for the GDT adapter's interstitial material (com.eldedor.android.mediation.impl.tencent.InterstitialMaterial),
// declared by no file here: the loaded GDT interstitial, shown over the screen in front. GDT hands one out only when
// an ad loads; none loads here.
package com.eldedor.android.mediation.impl.tencent;

import android.app.Activity;
import android.content.Context;

import com.eldedor.android.mediation.impl.PopupMaterialImpl;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

class InterstitialMaterial extends PopupMaterialImpl {
    private UnifiedInterstitialAD interstitialAd;

    InterstitialMaterial(Context context, UnifiedInterstitialAD ad) {
        interstitialAd = ad;
    }

    @Override
    public boolean showAsPopup() {
        Activity activity = TCPlatform.platformUniform == null ? null : TCPlatform.platformUniform.getActivityContext();
        if (interstitialAd == null || activity == null) {
            return false;
        }
        interstitialAd.showFullScreenAD(activity);
        return true;
    }

    // The core's number for this kind of material is the adapter's own, which no file here gives: not known (0).
    @Override
    public int getMaterialType() {
        return 0;
    }

    @Override
    public void destroy() {
        interstitialAd = null;
    }
}
