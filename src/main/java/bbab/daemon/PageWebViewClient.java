/*
 * A web view client that, after each finished page, asks the web view to recheck page status while
 * the activity still has a load pending. It passes every URL-loading decision to the URL intent
 * handler, together with the activity's context.
 */
package bbab.daemon;

import android.webkit.WebView;

import com.daltedex.tpwebcomponent.defaultwebview.TWebView;

import app.telemetry.UrlIntentHandler;

class PageWebViewClient extends TWebView.BaseWebViewClient {
    final DefaultWebviewActivity activity;
    final UrlIntentHandler urlHandler;
    PageWebViewClient(DefaultWebviewActivity activity, TWebView webView,UrlIntentHandler urlHandler) {
        // BaseWebViewClient is an inner class of TWebView, so the enclosing web view instance must
        // be supplied explicitly here.
        webView.super();
        this.activity = activity;
        this.urlHandler = urlHandler;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The null check covers pages that finish after onDestroy has cleared the field.
        if(activity.pendingPageLoad && activity.webView!=null) {
            activity.webView.checkPageStatus();
        }
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return urlHandler.handleUrl(view,url,activity.context);
    }
}
