// Stand-in for Agoo's config store (org.android.agoo.common.Config), which no registry serves: the tokens kept in the app's preferences.
package org.android.agoo.common;

import android.content.Context;

public final class Config {
    private static final String PREFS = "agoo_config";

    private Config() {
    }

    public static void setDeviceToken(Context context, String token) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("deviceToken", token).apply();
    }

    public static void setAliasToken(Context context, String alias) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("aliasToken", alias).apply();
    }
}
