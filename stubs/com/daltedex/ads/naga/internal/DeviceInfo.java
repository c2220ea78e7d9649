// Stand-in for the naga ad SDK's device info helper (com.daltedex.ads.naga.internal.DeviceInfo, served by no registry):
// the app's version, the screen's size and density and the locale, read from Android; the web view's user agent once found.
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Locale;

public final class DeviceInfo {
    public static String userAgent;

    private static final DeviceInfo INSTANCE = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    public String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public String getLocaleName() {
        return Locale.getDefault().toString();
    }
}
