// Stand-in for the web component SDK's web view (com.daltedex.tpwebcomponent.defaultwebview.TWebView), which no
// registry serves: a plain WebView that tells its listener when a page's status is checked; it adds no scripts.
package com.daltedex.tpwebcomponent.defaultwebview;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.telemetry.WebLauncher;

public class TWebView extends WebView {

    public interface WebPageStatusListener {
        void onCheckRequested();

        void onPageStatusConfirmed();
    }

    private WebPageStatusListener statusListener;

    public TWebView(Context context, WebLauncher.LaunchParams params) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    public void setWebPageStatusListener(WebPageStatusListener listener) {
        this.statusListener = listener;
    }

    /** Confirms the loaded page's status to the listener. */
    public void checkPageStatus() {
        if (statusListener != null) {
            statusListener.onPageStatusConfirmed();
        }
    }

    public void onHostResume() {
        onResume();
    }

    /** Whether the view took the back press itself; the plain view leaves it to the screen. */
    public boolean handleBackPressed() {
        return false;
    }

    /** The component's page client: once a page finishes, it asks the listener to check the page's status. */
    public class BaseWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (statusListener != null) {
                statusListener.onCheckRequested();
            }
        }
    }
}
