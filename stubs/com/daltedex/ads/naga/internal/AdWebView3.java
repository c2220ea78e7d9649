// Stand-in for the naga ad SDK's web view of its ad dialogs and web ads (served by no registry): whether it is shown;
// loadContent loads its url with the SDK's settings and tells its listener when the page is ready and when the page
// opens a link (the page's own calls to close or open its end card go through the SDK's script bridge, whose names are
// hidden strings, so they are not wired here).
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AdWebView3 extends BaseWebView {
    public String url;
    public WebViewListener listener;

    public AdWebView3(Context context) {
        super(context);
    }

    public boolean getWebVisibility() {
        return isShown();
    }

    public AdWebView3 loadContent() {
        applySettings();
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                if (listener != null) {
                    listener.onReady();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                if (listener != null) {
                    listener.onOpenUrl(link);
                    return true;
                }
                return false;
            }
        });
        loadUrl(url);
        return this;
    }
}
