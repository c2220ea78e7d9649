/*
 * Loads a full-screen interstitial ad for one ad unit. requestMediation needs a current Activity
 * from the platform and fails the load at once without one. The created ad is kept in
 * interstitialAd so InterstitialAdListener can read its eCPM and wrap it when the ad arrives. It
 * reports no timeout support but does report eCPM updates.
 */
package com.eldedor.android.mediation.impl.tencent;

import android.app.Activity;
import android.content.Context;

import com.eldedor.android.mediation.impl.IMaterialLoaderType;
import com.eldedor.android.mediation.impl.LoadImpl;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import app.telemetry.StringDecryptor;

public class InterstitialLoader extends LoadImpl {
    private String adUnitId;

    /*package*/ UnifiedInterstitialAD interstitialAd;

    public InterstitialLoader(String adUnitId, int sspId, String placement, IMaterialLoaderType mAdType) {
        super(sspId, placement, mAdType);
        this.adUnitId = adUnitId;
    }


    @Override
    public void requestMediation(Context context, int index) {
        Activity activity = TCPlatform.platformUniform.getActivityContext();
        if (activity == null) {
            onLoadFailed(StringDecryptor.decode(""));
            return;
        }
        // Replaces any earlier ad object; the SDK gets the activity, while the listener keeps the
        // context passed in for building the material.
        interstitialAd = new UnifiedInterstitialAD(
                activity,
                adUnitId,
                mPlacement,
                new InterstitialAdListener(this, context));

        interstitialAd.loadFullScreenAD();
    }

    @Override
    public int getSSPId() {
        return 101;
    }

    @Override
    public long getMaxTimeOutTime() {
        return 0;
    }

    @Override
    public boolean supportTimeOut() {
        return false;
    }

    @Override
    public void onTimeOut() {

    }

    @Override
    public boolean supportEcpmUpdate() {
        return true;
    }
}
