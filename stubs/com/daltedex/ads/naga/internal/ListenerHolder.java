// Stand-in for the naga ad SDK's holder of a rewarded video's listener (served by no registry): the app's listener, told of clicks.
package com.daltedex.ads.naga.internal;

import com.daltedex.ads.naga.RewardedVideoAd;

public class ListenerHolder {
    public RewardedVideoAd.AdListener adListener;

    public void onAdClick() {
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }
}
