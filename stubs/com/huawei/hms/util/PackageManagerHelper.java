// Stand-in for HMS' package helper (com.huawei.hms.util.PackageManagerHelper), which no registry serves: an installed package's state and version code, read from the package manager.
package com.huawei.hms.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageManagerHelper {
    public enum Status {
        ENABLED, DISABLED, NOT_INSTALLED
    }

    private final PackageManager packageManager;

    public PackageManagerHelper(Context context) {
        this.packageManager = context.getPackageManager();
    }

    public Status getStatus(String packageName) {
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            return info.enabled ? Status.ENABLED : Status.DISABLED;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return Status.NOT_INSTALLED;
        }
    }

    public int getPackageVersionCode(String packageName) {
        try {
            PackageInfo info = packageManager.getPackageInfo(packageName, 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return 0;
        }
    }
}
