/*
 * Opens a URL in a Custom Tabs browser when a package supporting it is found and an intent is
 * supplied, and otherwise hands the URL to a caller's fallback handler or to WebLauncher. openUrl
 * returns a status string built from StringDecryptor values, with the chosen package name appended
 * on the Custom Tabs path.
 */
package app.telemetry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import bbab.daemon.BrowserLaunchActivity;

public class CustomTabsLauncher
{
    private static final String packageKey          = StringDecryptor.decode("");

    public interface FallbackHandler
    {
        void onFallback(Context context, Uri url);
    }


    public  static String openUrl(final Context context, CustomTabsIntent mCustomTabsIntent, Uri url, FallbackHandler fallbackHandler, WebLauncher.LaunchParams params)
    {
        String customTabsPackage = CustomTabsPackageFinder.findCustomTabsPackage(context);
        // Both a Custom Tabs package and an intent are required; if either is missing, control
        // goes straight to the fallback steps.
        if (customTabsPackage != null && mCustomTabsIntent != null)
        {
            try
            {
                mCustomTabsIntent.intent.setPackage(customTabsPackage);
                // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK,
                // so BrowserLaunchActivity is started in a new task instead; that intent carries
                // only the class and the flag, not the URL.
                if (! (context instanceof Activity))
                {
                    Intent activityIntent = new Intent();
                    activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activityIntent.setClass(context, BrowserLaunchActivity.class);
                    context.startActivity(activityIntent);
                }
                else
                {
                    // Adds an extra whose value is a Uri made from a decoded prefix followed by
                    // the app's package name, then launches the URL in the chosen package.
                    mCustomTabsIntent.intent.putExtra(StringDecryptor.decode(""), Uri.parse(StringDecryptor.decode("") + context.getApplicationContext().getPackageName()));
                    mCustomTabsIntent.launchUrl(context, url);
                }
                return StringDecryptor.decode("") + customTabsPackage;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // A caller-supplied handler takes precedence over the built-in WebLauncher activity.
        if (fallbackHandler != null)
        {
            fallbackHandler.onFallback(context, url);
            return StringDecryptor.decode("");
        }
        WebLauncher.getInstance().openActivity( context,  url.toString(), params);
        return StringDecryptor.decode("");
    }
}
