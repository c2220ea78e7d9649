/*
 * Turns a draw-feed load result into a list of materials for DrawFeedLoader. On an error or an
 * empty list, the loader gets an ECPM failure and then a load failure. Otherwise the ads are
 * sorted by a decoded integer extra, highest first, and the top value is reported as ECPM. Up to
 * adCount ads are then wrapped as DrawFeedMaterial and handed over together.
 */
package com.eldedor.android.mediation.impl.toutiao;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.eldedor.android.mediation.impl.MaterialImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.telemetry.StringDecryptor;

class DrawFeedLoadListener2 implements TTAdNative.DrawFeedAdListener {
    final DrawFeedLoader loader;
    final int adCount;
    final Context context;

    DrawFeedLoadListener2(DrawFeedLoader loader, int adCount, Context context) {
        this.loader = loader;
        this.adCount = adCount;
        this.context = context;
    }

    /**
     * The arguments to Integer.compare are swapped, so the order is descending: an ad with 120
     * sorts before one with 80. A missing value throws on unboxing, and only the caller's try
     * catches it.
     */
    private static int compareEcpm(TTDrawFeedAd o1, TTDrawFeedAd o2) {
        return Integer.compare((Integer) o2.getMediaExtraInfo().get(StringDecryptor.decode("")), (Integer) o1.getMediaExtraInfo().get(StringDecryptor.decode("")));
    }

    @Override
    public void onError(int i, String s) {
        loader.onEcpmUpdateFailed();
        loader.onLoadFailed(i, s);
    }

    @Override
    public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
        if (list == null || list.isEmpty()) {
            loader.onEcpmUpdateFailed();
            loader.onLoadFailed(StringDecryptor.decode(""));
            return;
        }
        ArrayList materials = new ArrayList<>();
        try {
            // If sorting or reading throws, the catch reports an ECPM failure, and the loop below
            // still wraps the ads in whatever order the list is left in.
            Collections.sort(list, (TTDrawFeedAd ad1, TTDrawFeedAd ad2) -> compareEcpm(ad1, ad2));
            Map<String, Object> infoMap = list.get(0).getMediaExtraInfo();
            int ecpm = (int) infoMap.get(StringDecryptor.decode(""));
            // A value of zero or below counts as no usable ECPM.
            if (ecpm > 0) {
                loader.onEcpmUpdated(ecpm);
            } else {
                loader.onEcpmUpdateFailed();
            }
        } catch (Exception e) {
            loader.onEcpmUpdateFailed();
            e.printStackTrace();
        }
        // With adCount 3 and 5 ads, this builds 3 materials with sequence 0, 1 and 2. With adCount
        // 0 or less, an empty list still goes to onLoadSucceed.
        for (int i = 0; i < Math.min(adCount, list.size()); i++) {
            TTDrawFeedAd ad = list.get(i);
            MaterialImpl material = new DrawFeedMaterial(ad, context);
            material.sequence = materials.size();
            materials.add(material);
        }
        loader.onLoadSucceed(materials);
    }
}
