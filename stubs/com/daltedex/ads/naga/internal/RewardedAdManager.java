// Stand-in for the naga ad SDK's keeper of the reward ads a web page loads (served by no registry): a loaded ad is kept
// under a number the page shows it by; loads end as the SDK's loader ends them (no fill here).
package com.daltedex.ads.naga.internal;

import com.daltedex.ads.naga.NagaAdLoader;
import com.daltedex.ads.naga.RewardedVideoAd;

import java.util.HashMap;
import java.util.Map;

public class RewardedAdManager {
    public static final RewardedAdManager INSTANCE = new RewardedAdManager();

    public final Map<Integer, RewardedVideoAd> ads = new HashMap<>();
    private int nextId;

    public class LoadListener implements NagaAdLoader.RewardedVideoAdListener {
        public final RewardLoadCallback callback;

        public LoadListener(RewardLoadCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onError(int code, String message) {
            callback.onError(code, message);
        }

        @Override
        public void onRewardedVideoAdLoaded(RewardedVideoAd ad) {
            int id;
            synchronized (RewardedAdManager.this) {
                id = ++nextId;
                ads.put(id, ad);
            }
            callback.onLoaded(id);
        }

        @Override
        public void onRewardedVideoAdCached() {
        }
    }

    public static class ShowListener implements RewardedVideoAd.AdListener {
        public final RewardShowCallback callback;

        public ShowListener(RewardShowCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onAdRewarded(boolean rewarded, String adId, int code) {
            callback.onResult(rewarded, adId);
        }

        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdExposed() {
        }

        @Override
        public void onVideoComplete() {
        }

        @Override
        public void onVideoError() {
            callback.onResult(false, null);
        }

        @Override
        public void onAdDismiss() {
        }
    }
}
