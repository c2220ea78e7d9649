/*
 * Rewarded video ad that launches RewardVideoActivity with its AdContext once per instance.
 */
package com.daltedex.ads.naga.internal;

import android.app.Activity;

import bbab.daemon.RewardVideoActivity;

import com.daltedex.ads.naga.RewardedVideoAd;

public class RewardedVideoAdImpl extends BaseInterstitialAd implements RewardedVideoAd {
    /**
     * Set before the launch and never reset, so later show calls return without launching again.
     */
    public boolean shown;

    public ListenerHolder listenerHolder = new ListenerHolder();

    public RewardedVideoAdImpl(AdContext adContext) {
        super(adContext);
    }

    @Override
    public void setAdListener(AdListener listener) {
        listenerHolder.adListener = listener;
    }

    @Override
    public void show(Activity activity) {
        // A null activity, a missing ad context or a second call makes show do nothing, with no
        // listener callback.
        if (activity == null) {
            return;
        }
        if (adContext == null) {
            return;
        }
        if (shown) {
            return;
        }
        shown = true;

        RewardVideoActivity.launch(activity, adContext);
    }

    public AdContext getAdData() {
        return adContext;
    }
}
