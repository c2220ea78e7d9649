// Stand-in for the naga ad SDK's base web view (served by no registry): a WebView with the SDK's settings for ad pages.
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class BaseWebView extends WebView {
    public BaseWebView(Context context) {
        super(context);
    }

    public void applySettings() {
        WebSettings settings = getSettings();
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
    }
}
