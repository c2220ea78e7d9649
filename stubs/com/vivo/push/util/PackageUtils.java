// Stand-in for vivo push's package helper (com.vivo.push.util.PackageUtils), which no registry serves: whether a
// package is installed, and the vivo push service's package when the phone has it.
package com.vivo.push.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.vivo.push.model.PushPackageInfo;

public final class PackageUtils {
    private static final String PUSH_SERVICE = "com.vivo.pushservice";

    private PackageUtils() {
    }

    public static boolean checkPackage(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getPushPackageName(Context context) {
        return checkPackage(context, PUSH_SERVICE) ? PUSH_SERVICE : null;
    }

    /** The installed push service, blocked when it is switched off; null when the phone has none. */
    public static PushPackageInfo getPushPackageInfo(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(PUSH_SERVICE, 0);
            return new PushPackageInfo(PUSH_SERVICE, !info.enabled);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Whether a package is an app that uses the push client, not the push service itself. */
    public static boolean isClientPackage(Context context, String packageName) {
        return !PUSH_SERVICE.equals(packageName);
    }
}
