package com.daltedex.ads.naga.internal;

import android.app.Activity;

import player.daemon.RewardedVideoLauncher;

import com.daltedex.ads.naga.RewardedVideoAd;

public class RewardedVideoAdImpl extends BaseInterstitialAd implements RewardedVideoAd {
    public boolean shown;

    public RewardedListenerHolder listenerHolder = new RewardedListenerHolder();

    public RewardedVideoAdImpl(AdItem adItem) {
        super(adItem);
    }

    @Override
    public void setAdListener(AdListener listener) {
        listenerHolder.listener = listener;
    }

    @Override
    public void show(Activity activity) {
        if (activity == null) {
            return;
        }
        if (adData == null) {
            return;
        }
        if (shown) {
            return;
        }
        shown = true;

        RewardedVideoLauncher.launch(activity, adData);
    }

    @Override
    public AdItem getAdData() {
        return adData;
    }
}
