/*
 * Hardens a WebView by removing three JavaScript interfaces whose names are decoded at runtime. It
 * then turns off password saving and the file-access settings. A null view is ignored.
 */
package app.telemetry;

import android.webkit.WebSettings;
import android.webkit.WebView;

public final class WebViewSecurity {
    public static final WebViewSecurity instance = new WebViewSecurity();

    public final void secureWebView(WebView webView) {
        if (webView != null) {
            // Each interface name comes from a runtime-decoded string.
            webView.removeJavascriptInterface(StringDecryptor.decode(""));
            webView.removeJavascriptInterface(StringDecryptor.decode(""));
            webView.removeJavascriptInterface(StringDecryptor.decode(""));

            WebSettings settings1 = webView.getSettings();
            Preconditions2.checkNotNull(settings1, StringDecryptor.decode(""));
            settings1.setSavePassword(false);

            WebSettings settings2 = webView.getSettings();
            Preconditions2.checkNotNull(settings2, StringDecryptor.decode(""));
            settings2.setAllowFileAccess(false);

            WebSettings settings3 = webView.getSettings();
            Preconditions2.checkNotNull(settings3, StringDecryptor.decode(""));
            settings3.setAllowFileAccessFromFileURLs(false);

            WebSettings settings4 = webView.getSettings();
            Preconditions2.checkNotNull(settings4, StringDecryptor.decode(""));
            settings4.setAllowUniversalAccessFromFileURLs(false);
        }
    }

    private WebViewSecurity() {
    }
}
