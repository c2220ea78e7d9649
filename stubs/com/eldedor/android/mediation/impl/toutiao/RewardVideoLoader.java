// Stand-in for the Pangle adapter's rewarded video load (com.eldedor.android.mediation.impl.toutiao.RewardVideoLoader), declared by no file here: one
// request of a Pangle placement, which asks Pangle's loader and hears the answer through the adapter's listener.
package com.eldedor.android.mediation.impl.toutiao;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.eldedor.android.mediation.impl.IMaterialLoaderType;
import com.eldedor.android.mediation.impl.LoadImpl;

public class RewardVideoLoader extends LoadImpl {
    public RewardVideoLoader(int mediationSpace, String placement, IMaterialLoaderType type) {
        super(mediationSpace, placement, type);
    }

    @Override
    public void requestMediation(Context context, int parallelRequestNum) {
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(mPlacement)
                .setSupportDeepLink(true)
                .setAdCount(Math.max(1, parallelRequestNum))
                .setImageAcceptedSize(640, 320)
                .build();
        TTAdSdk.getAdManager().createAdNative(context).loadRewardVideoAd(slot, new RewardVideoListener(this));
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
