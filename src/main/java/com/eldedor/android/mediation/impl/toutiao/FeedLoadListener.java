/*
 * Turns a feed load result into a single FeedAdMaterial for FeedLoader. An error reports an ECPM
 * failure and a load failure, and records the SDK code under a decoded key. An empty list reports
 * both failures with a decoded message. A non-empty list is sorted by a decoded integer extra,
 * highest first; the top value is reported as ECPM and only the top ad is wrapped.
 */
package com.eldedor.android.mediation.impl.toutiao;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.telemetry.StringDecryptor;

class FeedLoadListener implements TTAdNative.FeedAdListener {
    final FeedLoader loader;
    final Context context;

    FeedLoadListener(FeedLoader _loader, Context _context) {
        loader = _loader;
        context = _context;
    }

    /**
     * An ad whose value cannot be read counts as 0, so a missing value does not break the sort.
     * With values 120 and 80, the 120 ad comes first.
     */
    private static int compareEcpm(TTFeedAd o1, TTFeedAd o2) {
        int i = 0;
        int j = 0;
        try {
            Map<String, Object> infoMap = o1.getMediaExtraInfo();
            i = (int) infoMap.get(StringDecryptor.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Map<String, Object> infoMap = o2.getMediaExtraInfo();
            j = (int) infoMap.get(StringDecryptor.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Integer.compare(j, i);
    }

    @Override
    public void onError(int code, String message) {
        loader.onEcpmUpdateFailed();
        loader.onLoadFailed(code);
        loader.recordErrorCode(StringDecryptor.decode(""), code);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> list) {
        if (list == null || list.isEmpty()) {
            loader.onEcpmUpdateFailed();
            loader.onLoadFailed(StringDecryptor.decode(""));
            return;
        }
        // The sort needs no try because the comparator catches its own read failures.
        Collections.sort(list, (TTFeedAd ad1, TTFeedAd ad2) -> compareEcpm(ad1, ad2));
        try {
            Map<String, Object> infoMap = list.get(0).getMediaExtraInfo();
            int ecpm = (int) infoMap.get(StringDecryptor.decode(""));
            // A top value of zero or below reports failure, and an unreadable value throws and is
            // caught the same way.
            if (ecpm > 0) {
                loader.onEcpmUpdated(ecpm);
            } else {
                loader.onEcpmUpdateFailed();
            }
        } catch (Exception e) {
            loader.onEcpmUpdateFailed();
            e.printStackTrace();
        }

        // All other ads in the list are dropped.
        FeedAdMaterial material = new FeedAdMaterial(list.get(0), context);
        loader.onLoadSucceed(material);
    }
}
