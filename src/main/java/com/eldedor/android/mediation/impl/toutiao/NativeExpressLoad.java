/*
 * Requests one native express ad sized to the template set on the loader, with
 * NativeExpressLoadListener2 receiving the result. The loaded ad is kept in expressAd so the
 * render listener can read it. Without a template size, the request fails at once. This loader
 * reports no timeout support, a zero maximum timeout and no dynamic ECPM updates.
 */
package com.eldedor.android.mediation.impl.toutiao;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.eldedor.android.mediation.R;
import com.eldedor.android.mediation.api.TemplateSize;
import com.eldedor.android.mediation.impl.IMaterialLoaderType;
import com.eldedor.android.mediation.impl.LoadImpl;

import app.telemetry.StringDecryptor;

public class NativeExpressLoad extends LoadImpl {
    TTNativeExpressAd expressAd;

    public NativeExpressLoad(int _appId, String _placement, IMaterialLoaderType _type) {
        super(_appId, _placement, _type);
    }

    @Override
    public void requestMediation(Context context, int parallelRequestNum) {
        TemplateSize size = mTemplateSize;
        if (size == null) {
            onEcpmUpdateFailed();
            onLoadFailed(StringDecryptor.decode(""));
            return;
        }
        TTAdManager adManager = TTAdSdk.getAdManager();
        TTAdNative mTTAdNative = adManager.createAdNative(context);
        // getDimension returns the resource in pixels, and the template's pixel sizes are divided
        // by it below; for example, 1080 over 3.0 gives 360.
        float deviceDens = context.getResources().getDimension(R.dimen.one_dp);
        //创建信息流广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mPlacement)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(size.width / deviceDens, size.height / deviceDens)
                .setImageAcceptedSize(640, 320)
                .build();
        // Only one ad is requested, which matches the listener's use of the first item.
        mTTAdNative.loadNativeExpressAd(adSlot, new NativeExpressLoadListener2(this));
    }

    @Override
    public int getSSPId() {
        return 107;
    }

    @Override
    public void onTimeOut() {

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
    public boolean supportEcpmUpdate() {
        return false;
    }
}
