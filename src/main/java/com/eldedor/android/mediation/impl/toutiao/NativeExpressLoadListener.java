/*
 * Loads express ads for an ExpressStripLoader, takes the first ad returned, attaches an
 * ExpressInteractionListener and starts rendering; success is reported from that listener.
 * Failures report ecpm 0 before onLoadFailed. clear() nulls the callback, so later results here
 * and in the interaction listener are dropped.
 */
package com.eldedor.android.mediation.impl.toutiao;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import app.telemetry.StringDecryptor;

class NativeExpressLoadListener implements TTAdNative.NativeExpressAdListener
{
    ExpressStripLoader callback;

    NativeExpressLoadListener(ExpressStripLoader callback)
    {
        this.callback = callback;
    }

    @Override
    public void onError(int errCode, String errorMsg)
    {
        if (callback != null)
        {
            callback.reportEcpm(0);
            callback.onLoadFailed(errCode, errorMsg);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads)
    {
        if (ads != null && !ads.isEmpty())
        {
            TTNativeExpressAd ad = ads.get(0);
            ad.setExpressInteractionListener(new ExpressInteractionListener(this, ad));
            ad.render();
        }
        else
        {
            if (callback != null)
            {
                callback.reportEcpm(0);
                callback.onLoadFailed(StringDecryptor.decode(""));
            }
        }
    }

    void clear()
    {
        callback = null;
    }
}
