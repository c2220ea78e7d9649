/*
 * Reports whether the app's own package was installed or last updated within the past ten minutes.
 * It reads the package's lastUpdateTime, logs it formatted through DateUtils3, and compares it
 * with the wall clock.
 */
package app.telemetry;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class AppUpdateChecker {
    public static final AppUpdateChecker instance = new AppUpdateChecker();

    public final boolean isRecentlyUpdated(Context context) {
        try {
            Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            Logger8.log(StringDecryptor.decode("") + DateUtils3.instance.formatDateTime(packageInfo.lastUpdateTime), new Object[0]);
            // 600000 ms is ten minutes, so an update 9 minutes ago gives true and one 11 minutes
            // ago gives false.
            return System.currentTimeMillis() - packageInfo.lastUpdateTime < (long) 600000;
        } catch (Throwable throwable) {
            // Any failure, including the checked exception from getPackageInfo, is rethrown
            // unchanged and unwrapped through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private AppUpdateChecker() {
    }
}
