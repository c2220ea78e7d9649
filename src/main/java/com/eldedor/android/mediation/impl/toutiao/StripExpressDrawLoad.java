package com.eldedor.android.mediation.impl.toutiao;

import android.content.Context;
import android.content.res.Resources;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.eldedor.android.mediation.R;
import com.eldedor.android.mediation.api.StripSize;
import com.eldedor.android.mediation.api.TemplateSize;
import com.eldedor.android.mediation.impl.IMaterialLoaderType;
import com.eldedor.android.mediation.impl.StripLoadImpl;

import app.telemetry.StringDecryptor;

//TODO 不支持动态更新ecpm
public class StripExpressDrawLoad extends StripLoadImpl {
    TTNativeExpressAd expressAd;

    public StripExpressDrawLoad(int appId, String placement, StripSize size, IMaterialLoaderType type) {
        super(appId, placement, size, type);
    }

    @Override
    public void requestMediation(Context context, int parallelRequestNum) {
        TemplateSize size = mTemplateSize;
        float deviceDens = context.getResources().getDimension(R.dimen.one_dp);
        float width;
        float height;
        if (size == null) {
            width = (context.getResources().getDisplayMetrics().widthPixels) / deviceDens;
            height = (context.getResources().getDisplayMetrics().heightPixels - getStatusBarHeight(context)) / deviceDens;
        } else {
            width = size.width / deviceDens;
            height = size.height / deviceDens;
        }
        TTAdManager adManager = TTAdSdk.getAdManager();
        TTAdNative mTTAdNative = adManager.createAdNative(context);
        //创建信息流广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mPlacement)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(640, 320)
                .build();
        mTTAdNative.loadExpressDrawFeedAd(adSlot, new ExpressSortLoadListener(this));
    }

    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourcesId = context.getResources().getIdentifier(StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""));
        if (resourcesId > 0) {
            try {
                result = context.getResources().getDimensionPixelSize(resourcesId);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return result;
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
