// Stand-in for vivo push's package helper (com.vivo.push.util.PackageUtils), which no registry serves: whether a
// package is installed, and the vivo push service's package when the phone has it.
package com.vivo.push.util;

import android.content.Context;
import android.content.pm.PackageManager;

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
}
