/*
 * Resolves a URL off the main thread. When the result is non-empty, it is stored on the main
 * thread as the final URL of the ad behind the callback.
 */
package com.daltedex.ads.naga.internal;

import android.text.TextUtils;

public class UrlResolver implements Runnable {
    public final String url;
    public final WebCache.CacheCallback callback;

    public UrlResolver(WebCache webCache, String url, WebCache.CacheCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    /**
     * A resolution failure leaves tmp null, so the posted step changes nothing. The callback must
     * be an ImpressionCallback, since it is cast without a check.
     */
    @Override
    public void run() {
        String tmp = null;
        try {
            tmp = AdUtils.resolveUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            final String redirectedUrl = tmp;
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    ImpressionCallback impressionCallback = (ImpressionCallback) callback;
                    if (!TextUtils.isEmpty(redirectedUrl)) {
                        impressionCallback.ad.finalUrl = redirectedUrl;
                    }
                }
            });
        }
    }
}
