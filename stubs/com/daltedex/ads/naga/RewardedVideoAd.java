// Stand-in for the naga ad SDK's public rewarded video ad (com.daltedex.ads.naga.RewardedVideoAd, served by no registry): called members only.
package com.daltedex.ads.naga;

import android.app.Activity;

public interface RewardedVideoAd {
    void setAdListener(AdListener listener);

    void show(Activity activity);

    interface AdListener {
        void onAdRewarded(boolean rewarded, String adId, int code);

        void onAdClicked();

        void onAdExposed();

        void onVideoComplete();

        void onVideoError();

        void onAdDismiss();
    }
}
