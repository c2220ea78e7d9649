// Stand-in for the Pangle adapter's render listener of the draw express load
// (com.eldedor.android.mediation.impl.toutiao.CacheLoadTask), declared by no file here: when Pangle has rendered the
// loaded express ad, the load succeeds with it as a banner material; when rendering fails, the load fails.
package com.eldedor.android.mediation.impl.toutiao;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class CacheLoadTask implements TTNativeExpressAd.ExpressAdInteractionListener {
    private final ExpressSortLoadListener listener;

    CacheLoadTask(ExpressSortLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClicked(View view, int type) {
    }

    @Override
    public void onAdShow(View view, int type) {
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        listener.callback.onLoadFailed(code, message);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        StripExpressDrawLoad load = listener.callback;
        load.onLoadSucceed(new LifecycleStripMaterial(load.expressAd, view, width, height));
    }
}
