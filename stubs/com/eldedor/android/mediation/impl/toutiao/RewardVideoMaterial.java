// Stand-in for the Pangle adapter's rewarded video material (com.eldedor.android.mediation.impl.toutiao.RewardVideoMaterial),
// declared by no file here: the loaded Pangle rewarded video. Pangle hands one out only when an ad loads; none loads here.
package com.eldedor.android.mediation.impl.toutiao;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.eldedor.android.mediation.impl.MaterialImpl;

class RewardVideoMaterial extends MaterialImpl {
    private TTRewardVideoAd rewardVideoAd;

    RewardVideoMaterial(TTRewardVideoAd ad) {
        rewardVideoAd = ad;
    }

    // The core's number for this kind of material is the adapter's own, which no file here gives: not known (0).
    @Override
    public int getMaterialType() {
        return 0;
    }

    @Override
    public void destroy() {
        rewardVideoAd = null;
    }
}
