/*
 * Sends a reward report for one ad and tells the listener whether it was rewarded. The URL comes
 * from RewardNotifier.buildRequestParams, the response is parsed as JSON, and a field equal to 0
 * means rewarded. A missing field reads as -1, and any failure also counts as not rewarded.
 */
package com.daltedex.ads.naga.internal;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class ReportTask implements Runnable {

    public final RewardNotifier listener;

    public final AdContext request;

    public final long sentTime;

    public ReportTask(final RewardNotifier listener, final AdContext request, final long sentTime) {
        this.listener = listener;
        this.request = request;
        this.sentTime = sentTime;
    }

    @Override
    public void run() {
        boolean rewarded = false;
        AdContext request = this.request;
        AdInfo info = request.data.info;

        try {
            String url = RewardNotifier.buildRequestParams(listener, request, info, sentTime);
            String response = AdUtils.post(url);
            JSONObject json = new JSONObject(response);
            rewarded = json.optInt(StringDecryptor.decode(""), -1) == 0;
        } catch (Exception e) {
        } finally {
            // Runs even after an exception. With retryCount 0 the listener hears the outcome,
            // while 1 or more suppresses the callback.
            if (info.retryCount < 1) { // 只在首次尝试时通知回调
                listener.notifyRewarded(rewarded, listener.adId, listener.code);
            }
        }
    }

}
