/*
 * Receives interstitial SDK callbacks for one InterstitialLoader and turns them into loader
 * results and material events. On a received ad it reports the eCPM or its failure before the load
 * success, then builds the InterstitialMaterial that the exposure, click and close callbacks
 * forward to. A failed load reports the eCPM failure, then the load failure, then an error code.
 */
package com.eldedor.android.mediation.impl.tencent;

import android.content.Context;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import app.telemetry.StringDecryptor;

/*package*/ class InterstitialAdListener implements UnifiedInterstitialADListener {
    final Context context;
    /**
     * Set only in onADReceive and null until then, which is why the exposure, click and close
     * callbacks check it first.
     */
    InterstitialMaterial material;
    final InterstitialLoader loader;

    InterstitialAdListener(InterstitialLoader loader, Context context) {
        this.loader = loader;
        this.context = context;
    }

    @Override
    public void onADReceive() {
        double ecpm = TCPlatform.parseEcpm(loader.interstitialAd.getECPMLevel());
        // A parsed eCPM of zero or below counts as no usable price.
        if (ecpm > 0) {
            loader.onEcpmUpdated(ecpm);
        } else {
            loader.onEcpmUpdateFailed();
        }
        material = new InterstitialMaterial(context, loader.interstitialAd);
        loader.onLoadSucceed(material);
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onNoAD(AdError adError) {
        loader.onEcpmUpdateFailed();
        loader.onLoadFailed(adError.getErrorCode(), adError.getErrorMsg());
        loader.recordErrorCode(StringDecryptor.decode(""), adError.getErrorCode());
    }

    @Override
    public void onADOpened() {

    }

    @Override
    public void onADExposure() {
        if (material != null) {
            material.onSSPShown();
            // Exposure is also sent to platform tracking along with the SDK ad object held by the
            // loader.
            TCPlatform.platformUniform.trackAdExpose(loader.interstitialAd, material);
        }
    }

    @Override
    public void onADClicked() {
        if (material != null) {
            material.onClick();
            TCPlatform.platformUniform.trackAdClick(material);
        }
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADClosed() {
        if (material != null) {
            material.onClose();
        }
    }
}
