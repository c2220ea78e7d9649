// Stand-in for HiAnalytics' obfuscated preferences helper (com.huawei.hianalytics.cipher.g), which no registry serves:
// the typed SharedPreferences reads and writes of its named helper PrefsHelper.
package com.huawei.hianalytics.cipher;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hianalytics.log.util.PrefsHelper;

public final class g {
    private g() {
    }

    public static SharedPreferences b(Context context, String name) {
        return PrefsHelper.getPrefs(context, name);
    }

    public static Object b(SharedPreferences prefs, String key, Object defaultValue) {
        return PrefsHelper.getValue(prefs, key, defaultValue);
    }

    public static void a(SharedPreferences prefs, String key, Object value) {
        PrefsHelper.putValue(prefs, key, value);
    }
}
