// Stand-in for vivo push's app info helper (com.vivo.push.util.AppInfoUtils), which no registry serves: an installed
// app's name, version and vivo app key (manifest meta-data); the public key comes from vivo's push service, not here.
package com.vivo.push.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.security.PublicKey;

public final class AppInfoUtils {
    private AppInfoUtils() {
    }

    /** The key that signs this app's messages, which vivo's push service hands: none on this machine. */
    public static PublicKey getPublicKey(Context context) {
        return null;
    }

    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            return String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppVersion(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The installed version code of a package; -1 when it is not installed. */
    public static long getVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /** Whether a push service version takes commands in service mode: that rule is vivo's system's; answered no. */
    public static boolean isCompatible(Context context, String packageName) {
        return false;
    }

    public static String getAppKey(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            return meta == null ? null : meta.getString("com.vivo.push.app_key");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
