/*
 * Reports the large-app memory class from ActivityManager, or -1 when the SDK is below 11 or the
 * call throws.
 */
package app.telemetry;

import android.app.ActivityManager;
import android.os.Build;

public class MemoryClassHelper {

    static boolean checked = false;

    public static int getLargeMemoryClass(ActivityManager activityManager) {
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                return LargeMemoryClassApi.getLargeMemoryClass(activityManager);
            } catch (Throwable ignored) {
            }
        }
        return -1;
    }

    static class LargeMemoryClassApi {
        public static int getLargeMemoryClass(ActivityManager activityManager) {
            return activityManager.getLargeMemoryClass();
        }
    }
}
