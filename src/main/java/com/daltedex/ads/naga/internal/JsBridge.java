/*
 * Exposed to page JavaScript by AdWebView. For one specific message type, postMessage returns the
 * holder's current token between a fixed prefix and suffix; it returns null for any other type, or
 * when there is no holder.
 */
package com.daltedex.ads.naga.internal;

import android.webkit.JavascriptInterface;

import app.telemetry.StringDecryptor;

public class JsBridge {
    public final BridgeHolder holder;

    public JsBridge(BridgeHolder holder) {
        this.holder = holder;
    }

    /**
     * WebView calls JavaScript interface methods off the main thread, while AdWebView writes the
     * token on attach and detach.
     */
    @JavascriptInterface
    public String postMessage(String jsonString, String type) {
        String result;
        if (StringDecryptor.decode("").equals(type) && null != holder) {
            result = StringDecryptor.decode("") + holder.token + StringDecryptor.decode("");
        } else {
            result = null;
        }
        // The decoded value is not used.
        StringDecryptor.decode("");
        return result;
    }
}
