/*
 * Requests a single splash ad for a placement, sending the mediation space id as media extra, and
 * hands the result to a SplashLoadListener together with the container and splash listener.
 * reportLoadSuccess and reportLoadFailure pass results on to the base class. The loader declares
 * no timeout support.
 */
package com.eldedor.android.mediation.impl.toutiao;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.eldedor.android.mediation.impl.IMaterialLoaderType;
import com.eldedor.android.mediation.impl.SplashLoadImpl;

import app.telemetry.StringDecryptor;

public class TTSplashLoad extends SplashLoadImpl {

    public TTSplashLoad(int mediationSpace, String slotId, IMaterialLoaderType type)
    {
        super(mediationSpace, slotId, type);
    }

    // 广告加载出错时的回调
    void reportLoadFailure(int result)
    {
        onLoadFailed(result);
        // The base class is notified first, then the error code is recorded under a decoded label.
        recordErrorCode(StringDecryptor.decode(""), result);
    }

    // 广告加载成功时的回调
    void reportLoadSuccess(SplashMaterial materials)
    {
        onLoadSucceed(materials);
    }

    @Override
    public void requestAndShow(Activity activity, ViewGroup containerView) {

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);

        // When createAdNative returns null, nothing is requested and no result is reported from
        // here.
        if (adNative != null)
        {
            // Asks for a 1080 by 1920 image size and exactly one ad.
            AdSlot slot = new AdSlot.Builder().setImageAcceptedSize(1080, 1920)
                    .setCodeId(mPlacement)
                    .setMediaExtra(String.valueOf(mMediationSpace))
                    .setAdCount(1).build();

            adNative.loadSplashAd(slot, new SplashLoadListener(this, containerView, splashListener));
        }
    }

    @Override
    public int getSSPId() {
        return 107;
    }

    @Override
    public boolean supportTimeOut() {
        return false;
    }

    @Override
    public long getMaxTimeOutTime() {
        return 0;
    }

    @Override
    public void onTimeOut() {

    }

}
