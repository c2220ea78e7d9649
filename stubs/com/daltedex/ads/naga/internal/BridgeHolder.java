// Stand-in for the naga ad SDK's holder of an ad web page's bridge state (served by no registry): the page's token
// (the ad's web view sets it) and the bridge that sends its events to the page.
package com.daltedex.ads.naga.internal;

public class BridgeHolder {
    public String token;
    public JsDispatcher messenger;

    public BridgeHolder() {
    }

    public BridgeHolder(android.webkit.WebView webView) {
        messenger = new WebViewBridge(webView);
    }
}
