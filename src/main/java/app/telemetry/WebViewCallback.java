package app.telemetry;

import android.app.Activity;
import android.webkit.WebView;

/** What the opener of a web page hears from the web screen as the page goes through its life. */
public interface WebViewCallback {
    void onPageReady(Activity activity, WebView webView);

    void onFinish();

    void onError();

    void onStart();

    void onClose();
}
