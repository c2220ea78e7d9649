package com.daltedex.ads.naga.internal;

import com.daltedex.ads.naga.NagaAdLoader;
import com.daltedex.ads.naga.RewardedVideoAd;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

/**
 * 视频广告缓存
 */
public class RewardedVideoCache {

    public static final RewardedVideoCache instance = new RewardedVideoCache();

    public interface LoadSink {
        void report(String value, int code, String msg);
    }

    public interface RewardSink {
        void onReward(boolean isCached, String actionKey);
    }

    public static class RewardedAdListener implements RewardedVideoAd.AdListener {
        public final RewardSink sink;

        public RewardedAdListener(RewardSink sink) {
            this.sink = sink;
        }

        @Override
        public void onAdRewarded(boolean rewarded, String s1, int i) {
            if (sink != null) {
                if (rewarded) {
                    ((RewardCallback) sink).onReward(true, null);
                } else {
                    ((RewardCallback) sink).onReward(false, StringDecryptor.decode(""));
                }
            }
        }

        @Override
        public void onAdClicked() {
            // not needed
        }

        @Override
        public void onAdExposed() {
            // not needed
        }

        @Override
        public void onVideoComplete() {
            // not needed
        }

        @Override
        public void onVideoError() {
            // not needed
        }

        @Override
        public void onAdDismiss() {
            // not needed
        }
    }

    public class LoaderListener implements NagaAdLoader.RewardedVideoAdListener {
        public final LoadSink callback;

        public LoaderListener(LoadSink callback) {
            this.callback = callback;
        }

        @Override
        public void onError(int i, String s) {
            StringDecryptor.decode("");
            callback.report(null, -1, i + " " + s);
        }

        @Override
        public void onRewardedVideoAdLoaded(RewardedVideoAd rewardedVideoAdInterface) {
            if (rewardedVideoAdInterface instanceof RewardedVideoAdImpl) {
                AdContext adContext = ((RewardedVideoAdImpl) rewardedVideoAdInterface).adContext;
                String adInfo = null;
                if (adContext != null) {
                    adInfo = adContext.requestInfo.data.extras;
                    try {
                        JSONObject jsonObject = new JSONObject(adInfo);
                        jsonObject.put(StringDecryptor.decode(""), adContext.id);
                        adInfo = jsonObject.toString();
                    } catch (JSONException e) {
                    }
                }
                int id = RewardedVideoCache.this.nextId.getAndAdd(1);
                RewardedVideoCache.this.ads.put(id, rewardedVideoAdInterface);
                callback.report(adInfo, id, null);
            } else {
                callback.report(null, -1, StringDecryptor.decode(""));
            }
        }

        @Override
        public void onRewardedVideoAdCached() {
            // not needed
        }
    }

    public AtomicInteger nextId;
    public Map<Integer, RewardedVideoAd> ads;

    public RewardedVideoCache() {
        this.nextId = new AtomicInteger(0);
        this.ads = Collections.synchronizedMap(new HashMap<Integer, RewardedVideoAd>());
    }

}
