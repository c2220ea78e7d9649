// Stand-in for the naga ad SDK's public ad loader (com.daltedex.ads.naga.NagaAdLoader, served by no registry): its loads
// ask the SDK's ad server, which no file names and no request reaches here, so every load ends with no fill.
package com.daltedex.ads.naga;

import android.content.Context;

public class NagaAdLoader {
    public static final int ERROR_NO_FILL = 1000;

    public final Context context;

    public NagaAdLoader(Context context) {
        this.context = context;
    }

    public void loadInterstitialAd(NagaAdSlot slot, InterstitialAdListener listener) {
        if (listener != null) {
            listener.onError(ERROR_NO_FILL, "no fill");
        }
    }

    public void loadRewardedVideoAd(NagaAdSlot slot, RewardedVideoAdListener listener) {
        if (listener != null) {
            listener.onError(ERROR_NO_FILL, "no fill");
        }
    }

    public void loadSplashAd(NagaAdSlot slot, SplashAdListener listener) {
        if (listener != null) {
            listener.onError(ERROR_NO_FILL, "no fill");
        }
    }

    public interface SplashAdListener {
        void onError(int code, String message);
    }

    public interface InterstitialAdListener {
        void onError(int code, String message);

        void onInterstitialAdLoaded(InterstitialAd ad);

        void onInterstitialAdCached();
    }

    public interface RewardedVideoAdListener {
        void onError(int code, String message);

        void onRewardedVideoAdLoaded(RewardedVideoAd ad);

        void onRewardedVideoAdCached();
    }
}
