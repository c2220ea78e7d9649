/*
 * Reports whether a runtime permission is granted to the app. The activity argument is only
 * null-checked; the check runs against the Application returned by bbase.cbd(). Before Android 6.0
 * the method returns true, since permissions there are granted at install.
 */
package app.telemetry;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.daltedex.business.bbase;

/**
 * 权限相关
 */
public final class PermissionUtils {

    public static final boolean hasPermission(@NonNull Object activity, @NonNull String permission) {
        Preconditions2.checkNotNullParameter(activity, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(permission, StringDecryptor.decode(""));
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = ActivityCompat.checkSelfPermission(bbase.cbd(), permission)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return result;
    }
}
