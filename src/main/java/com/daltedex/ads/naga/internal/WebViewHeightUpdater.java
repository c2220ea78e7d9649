/*
 * Runnable that stretches the host activity's WebView to the coordinator layout's current height.
 * It does nothing when the WebView is null.
 */
package com.daltedex.ads.naga.internal;

import android.view.ViewGroup;
import android.webkit.WebView;

import bbab.daemon.VideoBrowserActivity;

public class WebViewHeightUpdater implements Runnable {

  public final VideoBrowserActivity host;

  public WebViewHeightUpdater(VideoBrowserActivity host) {
    this.host = host;
  }

  @Override
  public void run() {
    WebView webView = this.host.webView;
    if (webView != null) {
      ViewGroup.LayoutParams videoCardParams = webView.getLayoutParams();
      // The params are set again through setLayoutParams so the new height triggers a fresh layout
      // pass.
      videoCardParams.height = this.host.coordinatorLayout.getHeight();
      this.host.webView.setLayoutParams(videoCardParams);
    }
  }
}
