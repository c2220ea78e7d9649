/*
 * Receives express ad results for a StripExpressDrawLoad, orders them by ecpm from highest to
 * lowest, and reports the top ecpm. Only the first ad is kept on the callback; it gets a
 * CacheLoadTask as its interaction listener and is rendered, so the render outcome arrives through
 * that listener rather than here. An error or an empty list reports both an ecpm failure and a
 * load failure.
 */
package com.eldedor.android.mediation.impl.toutiao;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import app.telemetry.StringDecryptor;

class ExpressSortLoadListener implements TTAdNative.NativeExpressAdListener
{
    final StripExpressDrawLoad callback;

    ExpressSortLoadListener(StripExpressDrawLoad callback)
    {
        this.callback = callback;
    }

    @Override
    public void onError(int errCode, String errorMsg)
    {
        callback.onEcpmUpdateFailed();
        callback.onLoadFailed(errCode, errorMsg);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list)
    {
        if (list != null && !list.isEmpty())
        {
            // 按 ecpm 从高到低排序
            try
            {
                Collections.sort(list, new Comparator<TTNativeExpressAd>() {
                    @Override
                    public int compare(TTNativeExpressAd o1, TTNativeExpressAd o2) {
                        return compareByEcpm(o1, o2);
                    }
                });
                Map<String, Object> map = list.get(0).getMediaExtraInfo();
                // An ecpm of 0 or less counts as a failed update, not a reported value.
                int ecpm = (int) map.get(StringDecryptor.decode(""));
                if (ecpm > 0)
                    callback.onEcpmUpdated(ecpm);
                else
                    callback.onEcpmUpdateFailed();
            }
            catch (Exception e)
            {
                // A failure while sorting or reading the ecpm only affects the ecpm report; the
                // first ad is still stored and rendered below.
                callback.onEcpmUpdateFailed();
                e.printStackTrace();
            }
            // Only the head of the list is kept; the other ads are dropped.
            callback.expressAd = list.get(0);
            callback.expressAd.setExpressInteractionListener(new CacheLoadTask(this));
            callback.expressAd.render();
        }
        else
        {
            callback.onEcpmUpdateFailed();
            callback.onLoadFailed(StringDecryptor.decode(""));
        }
    }

    private static int compareByEcpm(TTNativeExpressAd o1, TTNativeExpressAd o2) {
        int ecpm2 = (int) o2.getMediaExtraInfo().get(StringDecryptor.decode(""));
        int ecpm1 = (int) o1.getMediaExtraInfo().get(StringDecryptor.decode(""));
        // Reversed comparison, so ads with larger ecpm come first.
        return Integer.compare(ecpm2, ecpm1);
    }

}
