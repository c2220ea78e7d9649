/*
 * Chooses the browser package to host Custom Tabs and keeps the answer in one static field shared
 * by all callers. findCustomTabsPackage does the lookup and stores the result, later calls return
 * the stored value, and clearCachedPackage forces a fresh lookup.
 */
package app.telemetry;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

/**
 * Finds the browser that serves Custom Tabs: the default browser when it does, else the first one that
 * does. The answer is kept until a package goes away.
 */
public final class CustomTabsPackageFinder {
    private static final String ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService";
    private static String cachedPackage;

    private CustomTabsPackageFinder() {
    }

    public static String getCachedPackage() {
        return cachedPackage;
    }

    public static void clearCachedPackage() {
        cachedPackage = null;
    }

    public static String findCustomTabsPackage(Context context) {
        if (cachedPackage != null) {
            return cachedPackage;
        }
        PackageManager pm = context.getPackageManager();
        // This web URL is only resolved to learn which apps handle web links; nothing is opened.
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        ResolveInfo defaultInfo = pm.resolveActivity(viewIntent, 0);
        String defaultPackage = defaultInfo != null && defaultInfo.activityInfo != null
                ? defaultInfo.activityInfo.packageName : null;
        String first = null;
        List<ResolveInfo> browsers = pm.queryIntentActivities(viewIntent, 0);
        for (ResolveInfo info : browsers) {
            Intent service = new Intent(ACTION_CUSTOM_TABS_CONNECTION).setPackage(info.activityInfo.packageName);
            // Browsers that expose no Custom Tabs service are skipped.
            if (pm.resolveService(service, 0) == null) {
                continue;
            }
            // The default browser wins as soon as it is met. For example, with browsers [A, B
            // (default), C] where A and B support Custom Tabs, the result is B; if only A and C
            // support them, it is A.
            if (info.activityInfo.packageName.equals(defaultPackage)) {
                cachedPackage = defaultPackage;
                return cachedPackage;
            }
            if (first == null) {
                first = info.activityInfo.packageName;
            }
        }
        // With no supporting browser this stores null, which counts as not cached, so the next
        // call searches again.
        cachedPackage = first;
        return cachedPackage;
    }
}
