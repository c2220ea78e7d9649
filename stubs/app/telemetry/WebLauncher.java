// Stand-in for the web component SDK's launcher (app.telemetry.WebLauncher, from com.daltedex.tpwebcomponent), which
// no registry serves: it keeps the page it was asked to open (its custom tabs intent, address and launch params) for
// the screen that opens it, and hands the opening to CustomTabsLauncher; a page that no browser takes opens in the
// component's own web screen (DefaultWebviewActivity), which hears of nothing else from it.
package app.telemetry;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import java.util.ArrayList;
import java.util.List;

import bbab.daemon.DefaultWebviewActivity;

public final class WebLauncher {
    private static final WebLauncher instance = new WebLauncher();

    private CustomTabsIntent customTabsIntent;
    private Uri uri;
    private LaunchParams params;
    private final List<LaunchListener> listeners = new ArrayList<>();

    private WebLauncher() {
    }

    public static WebLauncher getInstance() {
        return instance;
    }

    public CustomTabsIntent getCustomTabsIntent() {
        return customTabsIntent;
    }

    public Uri getUri() {
        return uri;
    }

    public LaunchParams getParams() {
        return params;
    }

    /** Opens a page in a custom tab, or through the fallback. */
    public String open(Context context, CustomTabsIntent intent, Uri url, CustomTabsLauncher.FallbackHandler fallbackHandler,
                       LaunchParams launchParams) {
        customTabsIntent = intent;
        uri = url;
        params = launchParams;
        return CustomTabsLauncher.openUrl(context, intent, url, fallbackHandler, launchParams);
    }

    /** Opens a page in the component's own web screen. */
    public void openActivity(Context context, String url, LaunchParams launchParams) {
        uri = Uri.parse(url);
        params = launchParams;
        Intent intent = new Intent(context, DefaultWebviewActivity.class)
                .putExtra(DefaultWebviewActivity.EXTRA_URL, url)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** A web screen that is open. */
    public interface LaunchListener {
    }

    public void addListener(LaunchListener listener) {
        listeners.add(listener);
    }

    public void removeListener(LaunchListener listener) {
        listeners.remove(listener);
    }

    /** What a page was opened for (its source) and who hears of it. */
    public static class LaunchParams {
        private String source;
        private WebViewCallback callback;

        public String getSource() {
            return source;
        }

        public WebViewCallback getCallback() {
            return callback;
        }
    }
}
