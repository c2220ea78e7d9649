/*
 * Takes the first loaded native express ad, stores it on NativeExpressLoad and starts rendering
 * it. The load result is reported only after rendering, by ExpressRenderListener. Errors and empty
 * lists report ECPM and load failures at once.
 */
package com.eldedor.android.mediation.impl.toutiao;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import app.telemetry.StringDecryptor;

class NativeExpressLoadListener2 implements TTAdNative.NativeExpressAdListener {
    final NativeExpressLoad loader;

    NativeExpressLoadListener2(NativeExpressLoad _loader) {
        loader = _loader;
    }

    @Override
    public void onError(int i, String s) {
        loader.onEcpmUpdateFailed();
        loader.onLoadFailed(i, s);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if (list == null || list.isEmpty()) {
            loader.onEcpmUpdateFailed();
            loader.onLoadFailed(StringDecryptor.decode(""));
            return;
        }
        loader.expressAd = list.get(0);
        // The render listener is set before render() so that no render callback is missed.
        loader.expressAd.setExpressInteractionListener(new ExpressRenderListener(this));
        loader.expressAd.render();
    }
}
