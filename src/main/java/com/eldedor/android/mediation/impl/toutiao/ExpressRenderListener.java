/*
 * Receives the render result for the native express ad stored on NativeExpressLoad. On success it
 * reports the ad's decoded integer extra as ECPM, or an ECPM failure, then hands the rendered view
 * and its size to the loader as a LifecycleStripMaterial. On failure it reports both failures with
 * the SDK code and message.
 */
package com.eldedor.android.mediation.impl.toutiao;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.Map;

import app.telemetry.StringDecryptor;

class ExpressRenderListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final NativeExpressLoadListener2 loader;

    ExpressRenderListener(NativeExpressLoadListener2 _loader) {
        loader = _loader;
    }

    @Override
    public void onAdShow(View view, int i) {
    }

    @Override
    public void onRenderFail(View view, String s, int i) {
        loader.loader.onEcpmUpdateFailed();
        loader.loader.onLoadFailed(i, s);
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        try {
            Map<String, Object> infoMap = loader.loader.expressAd.getMediaExtraInfo();
            int ecpm = (int) infoMap.get(StringDecryptor.decode(""));
            if (ecpm > 0) {
                loader.loader.onEcpmUpdated(ecpm);
            } else {
                loader.loader.onEcpmUpdateFailed();
            }
        } catch (Exception e) {
            loader.loader.onEcpmUpdateFailed();
            e.printStackTrace();
        }
        // The new material sets its own interaction listener on the same ad.
        loader.loader.onLoadSucceed(new LifecycleStripMaterial(loader.loader.expressAd, view, v, v1));
    }

    @Override
    public void onAdClicked(View view, int i) {
    }
}
