// Stand-in for Pangle downloader's package helper (its check that another app exports a service): asks the package manager.
package app.telemetry;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ServiceInfo;

public final class StorageUtils {
    private StorageUtils() {
    }

    /** Whether the package holds that service and lets other apps start it. */
    public static boolean hasExportedService(Context context, String packageName, String className) {
        try {
            ServiceInfo info = context.getPackageManager().getServiceInfo(new ComponentName(packageName, className), 0);
            return info != null && info.exported;
        } catch (Throwable e) {
            return false;
        }
    }
}
