/*
 * Reports a rewarded-video outcome and passes the result to the app's listener. buildRequestParams
 * gathers ad-unit, request, app and device fields, together with the notifier's adId and code and
 * the given sentTime, into a map and turns it into a URL that ReportTask posts. notifyRewarded
 * then moves to the main thread to call onAdRewarded on the RewardedVideoAd.AdListener. Both
 * methods read the code and adId fields, so these must be set before a report is built.
 */
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.os.Build;

import com.daltedex.ads.naga.RewardedVideoAd;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

/**
 * 上报视频奖励并通知回调
 */
public class RewardNotifier {

    public int code;

    public String adId;

    public Context context;

    public ListenerHolder listener;

    public RewardNotifier(final Context context, ListenerHolder listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Request and device fields are gathered on a best-effort basis. Any Throwable ends that block
     * and keeps whatever was already put, but the four common fields after it are still added.
     */
    public static String buildRequestParams(RewardNotifier listener, AdContext request, AdInfo info, long sentTime) {
        Context context = listener.context;
        Map<String, String> params = new HashMap<>();

        // 设备参数收集失败时忽略异常
        try {
            DeviceInfo device = DeviceInfo.getInstance();

            params.put(StringDecryptor.decode(""), request.adUnitId);

            params.put(StringDecryptor.decode(""), request.getParam(StringDecryptor.decode("")));

            params.put(StringDecryptor.decode(""), request.getParam(StringDecryptor.decode("")));

            params.put(StringDecryptor.decode(""), request.getParam(StringDecryptor.decode("")));

            params.put(StringDecryptor.decode(""), request.getParam(StringDecryptor.decode("")));

            // This is an optional JSON object string from the request. Each of its keys is added
            // under a fixed prefix with its value as a string, so a key k is stored as prefix plus
            // k. Invalid JSON is ignored, and the other fields are kept.
            String extraInfo = request.getParam(StringDecryptor.decode(""));
            if (extraInfo != null) {
                try {
                    JSONObject json = new JSONObject(extraInfo);
                    Iterator<String> keys = json.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        params.put(StringDecryptor.decode("") + key, json.optString(key));
                    }
                } catch (Exception e) {
                }
            }

            // App and device fields are added only when DeviceInfo.getInstance returns an
            // instance.
            if (device != null) {
                params.put(StringDecryptor.decode(""), StringDecryptor.decode(""));

                params.put(StringDecryptor.decode(""), context.getPackageName());

                params.put(StringDecryptor.decode(""), device.getAppVersionName(context));

                params.put(StringDecryptor.decode(""), request.getParam(StringDecryptor.decode("")));

                params.put(StringDecryptor.decode(""), String.valueOf(1));

                params.put(StringDecryptor.decode(""), Build.MANUFACTURER);

                params.put(StringDecryptor.decode(""), Build.MODEL);

                params.put(StringDecryptor.decode(""), String.valueOf(device.getScreenWidth(context)));

                params.put(StringDecryptor.decode(""), String.valueOf(device.getScreenHeight(context)));

                params.put(StringDecryptor.decode(""), String.valueOf(device.getScreenDensity(context)));

                params.put(StringDecryptor.decode(""), String.valueOf(1));

                params.put(StringDecryptor.decode(""), Build.VERSION.RELEASE);

                params.put(StringDecryptor.decode(""), device.getLocaleName());

                // Wall-clock time at build, separate from the sentTime passed in by the caller.
                params.put(StringDecryptor.decode(""), String.valueOf(System.currentTimeMillis()));
            }
        } catch (Throwable e) {
        }

        // 通用参数
        params.put(StringDecryptor.decode(""), String.valueOf(sentTime));

        params.put(StringDecryptor.decode(""), listener.adId);

        params.put(StringDecryptor.decode(""), String.valueOf(listener.code));

        params.put(StringDecryptor.decode(""), info.requestId);

        return WebUtils.buildUrl(StringDecryptor.decode(""), params);
    }

    /**
     * 切换到主线程触发回调
     */
    public final void notifyRewarded(final boolean rewarded, final String adId, final int code) {
        // The holder and its adListener are read on the main thread at delivery time, so if either
        // is cleared before then, the callback is silently dropped.
        final RewardNotifier notifier = this;
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                ListenerHolder holder = notifier.listener;
                if (holder != null) {
                    RewardedVideoAd.AdListener adListener = holder.adListener;
                    if (adListener != null) {
                        adListener.onAdRewarded(rewarded, adId, code);
                    }
                }
            }
        });
    }

}
