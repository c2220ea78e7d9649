/*
 * Caches, in a static field, the package name of the first context asked; later calls return it
 * without touching their own context.
 */
package app.telemetry;

import android.content.Context;
import android.text.TextUtils;

public class PackageNameHelper {
    private static String packageName;

    public static String getPackageName(Context context) {
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }
        return packageName;
    }
}
