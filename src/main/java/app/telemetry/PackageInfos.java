/*
 * Looks up PackageInfo per package name and caches it, so the version code and version name
 * getters share one PackageManager query.
 */
package app.telemetry;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;

class PackageInfos {
    /**
     * Process-wide map keyed by package name; entries are never removed.
     */
    private static HashMap<String, PackageInfo> infoCache = new HashMap<>();

    static PackageInfo getPackageInfo3(Context context, String packageName) {
        PackageInfo packageInfo = infoCache.get(packageName);
        if (packageInfo == null) {
            try {
                packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                infoCache.put(packageName, packageInfo);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return packageInfo;
    }

    static String getVersionCode(Context context, String packageName) {
        PackageInfo packageInfo = getPackageInfo3(context, packageName);
        if (packageInfo == null) {
            return null;
        }
        return String.valueOf(packageInfo.versionCode);
    }

    static String getVersionName(Context context, String packageName) {
        PackageInfo packageInfo = getPackageInfo3(context, packageName);
        if (packageInfo == null) {
            return null;
        }
        // When versionName is null, String.valueOf returns the text "null" rather than null.
        return String.valueOf(packageInfo.versionName);
    }
}
