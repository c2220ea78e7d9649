// Stand-in for the web component SDK's launcher (app.telemetry.WebLauncher, from com.daltedex.tpwebcomponent), which
// no registry serves: it keeps the page it was asked to open (its custom tabs intent, address and launch params) for
// the screen that opens it, and hands the opening to CustomTabsLauncher. Its own web page screen is not built, so a
// page that no browser takes stays pending.
package app.telemetry;

import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

public final class WebLauncher {
    private static final WebLauncher instance = new WebLauncher();

    private CustomTabsIntent customTabsIntent;
    private Uri uri;
    private LaunchParams params;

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

    /** Opens a page in the component's own web screen, which is not built here: the page stays pending. */
    public void openActivity(Context context, String url, LaunchParams launchParams) {
        uri = Uri.parse(url);
        params = launchParams;
    }

    /** What a page was opened for (its source). */
    public static class LaunchParams {
    }
}
