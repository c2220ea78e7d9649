/*
 * Handles render and interaction events for one express ad loaded by NativeExpressLoadListener. A
 * successful render reads and reports the ad's ecpm, then wraps the rendered view in a
 * TTExpressStripMaterial that later clicks and shows are forwarded to. A failed render reports
 * ecpm 0 and a load failure, then destroys the ad. The loader's callback is read again at each
 * event, so results are dropped once the loader has been cleared.
 */
package com.eldedor.android.mediation.impl.toutiao;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.Map;

import app.telemetry.StringDecryptor;

class ExpressInteractionListener implements TTNativeExpressAd.AdInteractionListener
{
    /**
     * Null until onRenderSuccess runs with a live callback. Clicks and shows before that are
     * neither forwarded nor tracked.
     */
    private TTExpressStripMaterial stripMaterial;
    final NativeExpressLoadListener loader;
    final TTNativeExpressAd expressAd;

    ExpressInteractionListener(NativeExpressLoadListener loader, TTNativeExpressAd expressAd)
    {
        this.loader = loader;
        this.expressAd = expressAd;
    }

    @Override
    public void onAdClicked(View view, int i)
    {
        if (stripMaterial != null) {
            stripMaterial.onClick();
            TTPlatform.uniform.trackAdClick(stripMaterial);
        }
    }

    @Override
    public void onAdShow(View view, int i)
    {
        if (stripMaterial != null) {
            stripMaterial.onSSPShown();
            TTPlatform.uniform.trackAdExpose(expressAd, stripMaterial);
        }
    }

    @Override
    public void onRenderFail(View view, String s, int i)
    {
        ExpressStripLoader callback = loader.callback;
        if (callback != null)
        {
            callback.reportEcpm(0);
            callback.onLoadFailed(i, s);
        }
        // The ad is destroyed whether or not a callback is still attached.
        expressAd.destroy();
    }

    @Override
    public void onRenderSuccess(View view, float width, float height)
    {
        ExpressStripLoader callback = loader.callback;
        if (callback != null)
        {
            int ecpm = 0;
            try
            {
                Map<String, Object> map = expressAd.getMediaExtraInfo();
                // A missing or non-Integer ecpm leaves ecpm at 0. It is still reported, and the
                // material is still delivered.
                ecpm = (int) map.get(StringDecryptor.decode(""));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            callback.reportEcpm(ecpm);
            stripMaterial = new TTExpressStripMaterial(expressAd, view);
            callback.onLoadSucceed(stripMaterial);
        }
    }

    @Override
    public void onAdDismiss()
    {}
}
