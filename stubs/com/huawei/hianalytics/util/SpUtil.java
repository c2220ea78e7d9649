// Stand-in for HiAnalytics' preferences helper (com.huawei.hianalytics.util.SpUtil), which no registry serves: the
// same typed SharedPreferences reads and writes as its log helper, and the per-app suffix of its store files.
package com.huawei.hianalytics.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hianalytics.log.util.PrefsHelper;

public final class SpUtil {
    private SpUtil() {
    }

    public static SharedPreferences getPrefs(Context context, String name) {
        return PrefsHelper.getPrefs(context, name);
    }

    public static Object getValue(SharedPreferences prefs, String key, Object defaultValue) {
        return PrefsHelper.getValue(prefs, key, defaultValue);
    }

    public static void putValue(SharedPreferences prefs, String key, Object value) {
        PrefsHelper.putValue(prefs, key, value);
    }

    public static String getNameSuffix(Context context, String appId) {
        return "_" + context.getPackageName() + "_" + appId;
    }
}
