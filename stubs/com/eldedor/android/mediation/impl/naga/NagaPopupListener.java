// Stand-in for the naga adapter's pop-up listener (com.eldedor.android.mediation.impl.naga.NagaPopupListener), declared
// by no file here: it tells the pop-up material when naga shows, clicks or closes its interstitial.
package com.eldedor.android.mediation.impl.naga;

import com.daltedex.ads.naga.InterstitialAd;

class NagaPopupListener implements InterstitialAd.AdListener {
    private final NagaPopupMaterial material;

    NagaPopupListener(NagaPopupMaterial material) {
        this.material = material;
    }

    @Override
    public void onAdExposed() {
        material.onSSPShown();
    }

    @Override
    public void onAdClick() {
        material.onClick();
    }

    @Override
    public void onAdDismiss() {
        material.onClose();
    }
}
