/*
 * Sends a status and data pair to page script. Both values are packed into a JSON object, placed
 * between two fixed script fragments and run on the WebView's thread via post.
 */
package com.daltedex.ads.naga.internal;

import android.os.Build;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class WebViewBridge implements JsDispatcher {

  public final WebView webView;

  public WebViewBridge(WebView webView) {
    this.webView = webView;
  }

  @Override
  public void dispatch(String status, String data) {
    if (this.webView == null) {
      return;
    }
    String json;
    try {
      JSONObject object = new JSONObject();
      object.put(StringDecryptor.decode(""), data);
      object.put(StringDecryptor.decode(""), status);
      json = object.toString();
    } catch (JSONException e) {
      e.printStackTrace();
      // On a JSON failure the script is still built and posted, with the text null in place of the
      // object.
      json = null;
    }
    StringDecryptor.decode("");
    final String script = StringDecryptor.decode("") + json + StringDecryptor.decode("");
    this.webView.post(new Runnable() {
      @Override
      public void run() {
        try {
          // evaluateJavascript exists from API 19; older versions run the script through loadUrl.
          // Any failure while running it is swallowed.
          if (Build.VERSION.SDK_INT >= 19) {
            WebViewBridge.this.webView.evaluateJavascript(script, null);
          } else {
            WebViewBridge.this.webView.loadUrl(script);
          }
        } catch (Throwable ignored) {
        }
      }
    });
  }
}
