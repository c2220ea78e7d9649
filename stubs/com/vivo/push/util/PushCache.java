// Stand-in for vivo push's local cache (com.vivo.push.util.PushCache), which no registry serves: a preferences file.
package com.vivo.push.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PushCache {
    private static PushCache instance;
    private final SharedPreferences prefs;

    private PushCache(Context context) {
        prefs = context.getSharedPreferences("com.vivo.push.cache", Context.MODE_PRIVATE);
    }

    public static synchronized PushCache getInstance(Context context) {
        if (instance == null) {
            instance = new PushCache(context.getApplicationContext());
        }
        return instance;
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
