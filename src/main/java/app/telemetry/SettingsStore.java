/*
 * Persists one integer under a single decoded key in a SharedPreferences file; ServerLocator uses
 * it to keep the chosen region id.
 */
package app.telemetry;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsStore {

    private static final String prefsName = StringDecryptor.decode("");
    private static final String keyName = StringDecryptor.decode("");

    private static SharedPreferences getPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        return context.getSharedPreferences(prefsName, 0);
    }

    public static void saveInt(Context context, int value) {
        // commit writes synchronously, so the value is stored by the time saveInt returns.
        getPrefs(context).edit().putInt(keyName, value).commit();
    }

    /**
     * Returns defaulValue when no value has been stored yet.
     */
    public static int loadInt(Context context, int defaulValue) {
        return getPrefs(context).getInt(keyName, defaulValue);
    }

}
