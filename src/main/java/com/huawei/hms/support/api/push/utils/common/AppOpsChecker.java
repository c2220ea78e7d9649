/*
 * Asks AppOpsManager through reflection whether the calling app's uid and package may perform an
 * operation, treating any reflective or runtime failure as allowed. isPushAllowed runs that check
 * on API 19 and above and returns true below it.
 */
package com.huawei.hms.support.api.push.utils.common;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;

import app.telemetry.StringDecryptor;

/**
 * Checks through AppOpsManager whether an operation is allowed for this app.
 */
public class AppOpsChecker {
    private static boolean isOpAllowed(Context context) {
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecryptor.decode(""));
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String packageName = context.getApplicationContext().getPackageName();
        int uid = applicationInfo.uid;
        boolean allowed = true;
        try {
            Class<?> cls = Class.forName(AppOpsManager.class.getName());
            // The first int argument is read from a static field of AppOpsManager; a returned mode
            // of 0, AppOpsManager.MODE_ALLOWED, keeps allowed true and any other mode denies.
            if (((Integer) cls
                .getMethod(StringDecryptor.decode(""), int.class, int.class, String.class)
                .invoke(appOpsManager,
                    Integer.valueOf(((Integer) cls.getDeclaredField(StringDecryptor.decode("")).get(Integer.class)).intValue()),
                    Integer.valueOf(uid), packageName))
                .intValue() != 0) {
                allowed = false;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException | RuntimeException ignored) {
        }
        return allowed;
    }

    /**
     * Checks through AppOpsManager whether the operation is allowed for this app.
     *
     * @param context context
     * @return allowed
     */
    public static boolean isPushAllowed(Context context) {
        if (Build.VERSION.SDK_INT >= 24) {
            return isOpAllowed(context);
        }
        if (Build.VERSION.SDK_INT >= 19) {
            return isOpAllowed(context);
        }
        // AppOpsManager exists only from API 19, so older devices are reported as allowed without
        // checking.
        return true;
    }
}
