// Stand-in for the ad mediation core's utilities (com.eldedor.android.mediation.impl.Utility), declared by no file here:
// called members only.
package com.eldedor.android.mediation.impl;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class Utility {
    private Utility() {
    }

    // The host app's label, as the launcher shows it; null when it can't be read.
    public static String getAppName(Context context) {
        ApplicationInfo info = context == null ? null : context.getApplicationInfo();
        if (info == null) {
            return null;
        }
        CharSequence label = info.loadLabel(context.getPackageManager());
        return label == null ? null : label.toString();
    }
}
