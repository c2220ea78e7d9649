// Stand-in for the cross-process config store of Pangle's adnet layer (the source names it ConfigStore, which in
// app.telemetry is Bytedance AppLog's class of other members; no registry serves it): one text per config type, kept
// in the app's shared preferences so another process of the app reads what the main process saved.
package app.telemetry;

import android.content.Context;

public final class AdnetConfigStore {
    private static final String PREFS = "adnet_config_store";

    private AdnetConfigStore() {
    }

    public static void put(Context context, int type, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(String.valueOf(type), value).commit();
    }

    public static String get(Context context, int type) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(String.valueOf(type), null);
    }
}
