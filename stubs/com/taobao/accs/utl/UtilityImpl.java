// Stand-in for Taobao ACCS' helpers (com.taobao.accs.utl.UtilityImpl), which no registry serves: flags kept in the app's preferences, the UTDID from the project's UTDevice.
package com.taobao.accs.utl;

import android.content.Context;

import com.ta.utdid2.device.UTDevice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class UtilityImpl {
    private static final String PREFS = "accs_utility_flags";

    private UtilityImpl() {
    }

    public static boolean isFlagSet(String key, Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void updateFlag(String key, Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, true).apply();
    }

    public static String getUtdid(Context context) {
        return UTDevice.getUtdid(context);
    }

    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }
}
