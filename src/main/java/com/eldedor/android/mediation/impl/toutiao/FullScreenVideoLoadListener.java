/*
 * Handles a full-screen video load for FullScreenVideoLoader. An error reports an ECPM failure and
 * a load failure, and records the SDK code; a null ad reports both failures with a decoded
 * message. For a loaded ad, its decoded integer extra is reported as ECPM when positive. The ad is
 * then wrapped as a material, and its interaction listener is set before the loader receives it.
 */
package com.eldedor.android.mediation.impl.toutiao;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.util.Map;

import app.telemetry.StringDecryptor;

class FullScreenVideoLoadListener implements TTAdNative.FullScreenVideoAdListener {
    final FullScreenVideoLoader loader;
    final Context context;

    FullScreenVideoLoadListener(FullScreenVideoLoader _loader, Context _context) {
        loader = _loader;
        context = _context;
    }

    @Override
    public void onError(int code, String message) {
        loader.onEcpmUpdateFailed();
        loader.onLoadFailed(code);
        loader.recordErrorCode(StringDecryptor.decode(""), code);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        if (ad == null) {
            loader.onEcpmUpdateFailed();
            loader.onLoadFailed(StringDecryptor.decode(""));
            return;
        }
        try {
            Map<String, Object> infoMap = ad.getMediaExtraInfo();
            int ecpm = (int) infoMap.get(StringDecryptor.decode(""));
            if (ecpm > 0) {
                loader.onEcpmUpdated(ecpm);
            } else {
                loader.onEcpmUpdateFailed();
            }
        } catch (Exception e) {
            loader.onEcpmUpdateFailed();
            e.printStackTrace();
        }
        FullScreenVideoMaterial material = new FullScreenVideoMaterial(ad, context);
        // The listener is attached before onLoadSucceed, so the callbacks are already in place
        // when the material reaches the loader.
        ad.setFullScreenVideoAdInteractionListener(new FullScreenVideoInteractionListener(this, material, ad));
        loader.onLoadSucceed(material);
    }

    /**
     * Caching completion is not used; success is reported as soon as the ad loads.
     */
    @Override
    public void onFullScreenVideoCached() {
    }
}
