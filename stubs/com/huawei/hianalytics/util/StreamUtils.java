// Stand-in for HiAnalytics' helpers (com.huawei.hianalytics.util.StreamUtils), which no registry serves: a system
// property read through android.os.SystemProperties, and whether the app lacks a permission.
package com.huawei.hianalytics.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class StreamUtils {
    private StreamUtils() {
    }

    public static String getProperty(String name, String defaultValue) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Object value = properties.getMethod("get", String.class, String.class).invoke(null, name, defaultValue);
            return value == null ? defaultValue : (String) value;
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    public static boolean isPermissionDenied(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                != PackageManager.PERMISSION_GRANTED;
    }
}
