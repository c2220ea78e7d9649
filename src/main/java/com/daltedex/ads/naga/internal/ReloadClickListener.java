/*
 * Click listener that reloads the BrowserActivity's web view in place when the view it is attached
 * to is tapped.
 */
package com.daltedex.ads.naga.internal;

import android.view.View;

import bbab.daemon.BrowserActivity;

public class ReloadClickListener implements View.OnClickListener {
    public final BrowserActivity webView;

    public ReloadClickListener(BrowserActivity activity) {
        this.webView = activity;
    }

    @Override
    public void onClick(View v) {
        webView.webView.reload();
    }
}
