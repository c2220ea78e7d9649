// Stand-in for the maker's business SDK's manifest reader (com.daltedex.business.utils.MetaData), which no
// registry serves: all of the application's manifest meta-data as one "name=value" list.
package com.daltedex.business.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class MetaData {
    private MetaData() {
    }

    public static String getAllMetaDataString(Context context) {
        StringBuilder out = new StringBuilder();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            if (data != null) {
                for (String key : data.keySet()) {
                    if (out.length() > 0) {
                        out.append(';');
                    }
                    out.append(key).append('=').append(data.get(key));
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return out.toString();
    }
}
