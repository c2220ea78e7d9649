// Stand-in for the naga ad SDK's video landing page screen (bbab.daemon.VideoBrowserActivity, in the SDK's component
// package, served by no registry): the video's container above the page's web view in one scroll view, with the members
// its listeners (BackClickListener, ScrollVisibilityListener, WebViewHeightUpdater) read; it shows the link it is
// started with.
package bbab.daemon;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

public class VideoBrowserActivity extends Activity {
    public FrameLayout coordinatorLayout;
    public VideoScrollView scrollView;
    public FrameLayout fullScreenContainer;
    public WebView webView;

    /** The scroll view of the screen; it is told whether the video's container is in sight. */
    public static class VideoScrollView extends NestedScrollView {
        public boolean videoVisible;

        public VideoScrollView(Context context) {
            super(context);
        }

        public void setIsVideoVisibility(boolean visible) {
            videoVisible = visible;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        coordinatorLayout = new FrameLayout(this);
        scrollView = new VideoScrollView(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        fullScreenContainer = new FrameLayout(this);
        webView = new WebView(this);
        content.addView(fullScreenContainer);
        content.addView(webView);
        scrollView.addView(content);
        coordinatorLayout.addView(scrollView);
        setContentView(coordinatorLayout);
        Uri link = getIntent() == null ? null : getIntent().getData();
        if (link != null) {
            webView.loadUrl(link.toString());
        }
    }
}
