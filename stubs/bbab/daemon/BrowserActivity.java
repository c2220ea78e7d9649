// Stand-in for the naga ad SDK's landing page screen (bbab.daemon.BrowserActivity, in the SDK's component package,
// served by no registry): it shows the link it is started with in its web view, which ReloadClickListener reloads.
package bbab.daemon;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

public class BrowserActivity extends Activity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        Uri link = getIntent() == null ? null : getIntent().getData();
        if (link != null) {
            webView.loadUrl(link.toString());
        }
    }
}
