/*
 * Shows a web page inside a centered dialog over a fullscreen, title-less activity. onCreate reads
 * a URL and a DownloadRequest2 from the launching intent and calls showWebDialog only when both
 * are usable. showWebDialog builds an AdWebView2 bound to that request and dialog, exposes a
 * JsBridge2 to page scripts and loads the URL. The view is kept in a field so the lifecycle
 * callbacks can forward pause, resume, visibility and close events and timer changes to it, and
 * dismissing the dialog finishes the activity.
 */
package bbab.daemon;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.daltedex.ads.naga.R;
import com.daltedex.ads.naga.internal.AdUtils;
import com.daltedex.ads.naga.internal.AdWebView2;
import com.daltedex.ads.naga.internal.BaseActivity;
import com.daltedex.ads.naga.internal.DownloadRequest2;
import com.daltedex.ads.naga.internal.JsBridge2;
import com.daltedex.ads.naga.internal.WebUtils;

import app.telemetry.StringDecryptor;

public class WebDialogActivity extends BaseActivity {
    /**
     * Null until showWebDialog builds it, so every lifecycle method checks before use.
     */
    public AdWebView2 webView;

    public final void showWebDialog(String url, DownloadRequest2 downloadRequest2) {
        Dialog dialog = new Dialog(this);
        AdWebView2 adWebView;
        // If the web view cannot be built the activity ends at once and webView stays null.
        try {
            adWebView = new AdWebView2(this, downloadRequest2, dialog);
            this.webView = adWebView;
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }
        // Page scripts reach JsBridge2 under a decoded interface name, and the bridge gets the
        // same download request.
        adWebView.addJavascriptInterface(new JsBridge2(this, downloadRequest2, null), StringDecryptor.decode(""));
        // 2 is View.OVER_SCROLL_NEVER.
        this.webView.setOverScrollMode(2);
        this.webView.setOriginalUrl(url);
        // reportOpen is called before loadUrl starts loading the page.
        this.webView.reportOpen();
        this.webView.loadUrl(url);
        Window window = dialog.getWindow();
        if (window != null) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            // 5 dp corners, converted to pixels for this screen's density.
            gradientDrawable.setCornerRadius(AdUtils.dp2px(5.0F, this));
            // -1 is opaque white.
            gradientDrawable.setColor(-1);
            window.setBackgroundDrawable(gradientDrawable);
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                // -2 is WRAP_CONTENT for both sides and 17 is Gravity.CENTER.
                attributes.height = -2;
                attributes.width = -2;
                attributes.gravity = 17;
            }
        }
        dialog.setCancelable(true);
        // Back can still dismiss the dialog, but a touch outside it cannot.
        dialog.setCanceledOnTouchOutside(false);
        // A square at 70 percent of the screen width, e.g. 1080 px wide gives 756 by 756.
        int size = (int) (getResources().getDisplayMetrics().widthPixels * 0.7);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(size, size);
        dialog.setContentView(this.webView, layoutParams);
        dialog.show();
        // Any dismissal, including Back, ends the activity as well.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WebDialogActivity.this.finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        // 1 is Window.FEATURE_NO_TITLE and 1024 is FLAG_FULLSCREEN; both are set before
        // super.onCreate.
        supportRequestWindowFeature(1);
        getWindow().addFlags(1024);
        // Only on API 26 with a higher target SDK does the activity switch to a non-translucent
        // theme.
        if (Build.VERSION.SDK_INT == 26 && getApplicationInfo().targetSdkVersion > 26) {
            setTheme(R.style.NagaTheme_NoTranslucent);
        }
        super.onCreate(bundle);
        try {
            String stringExtra = getIntent().getStringExtra(StringDecryptor.decode(""));
            DownloadRequest2 downloadRequest2 = (DownloadRequest2) getIntent().getParcelableExtra(StringDecryptor.decode(""));
            // Nothing is shown unless a download request and a network URL are both present.
            if (downloadRequest2 != null && WebUtils.isNetworkUrl(stringExtra)) {
                showWebDialog(stringExtra, downloadRequest2);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdWebView2 webView2 = this.webView;
        if (webView2 != null) {
            // Releases the web view after the activity's own teardown.
            webView2.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AdWebView2 webView2 = this.webView;
        if (webView2 != null) {
            // Pauses the web view's page but calls resumeTimers straight after.
            webView2.onPause();
            this.webView.resumeTimers();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        AdWebView2 webView2 = this.webView;
        if (webView2 != null) {
            // onRestart follows onStop when the activity comes back, so reportClose comes after
            // reportHidden.
            webView2.reportClose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AdWebView2 webView2 = this.webView;
        if (webView2 != null) {
            webView2.onResume();
            // Resuming the page is paired with cancelTimer, while each stop calls startTimer
            // again.
            this.webView.cancelTimer();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AdWebView2 webView2 = this.webView;
        if (webView2 != null) {
            // Runs on every start, including after a restart.
            webView2.reportVisible();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        AdWebView2 webView2 = this.webView;
        if (webView2 != null) {
            webView2.reportHidden();
            // Each stop reports the view hidden and starts its timer.
            this.webView.startTimer();
        }
    }
}
