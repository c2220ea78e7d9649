/*
 * Stores an application id in private shared preferences and hands it out as a one-entry parameter
 * map. The id from the global config is preferred over the stored one.
 */
package app.telemetry;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class CachedStringStore {

    private SharedPreferences prefs;

    public CachedStringStore(Context context) {
        prefs = context.getSharedPreferences(StringDecryptor.decode(""), Context.MODE_PRIVATE);
    }

    public void saveId(String id) {
        prefs.edit().putString(StringDecryptor.decode(""), id).apply();
    }

    public String loadId() {
        String id = GlobalState.getConfig().getAppId();
        // The stored copy is used only when the config id is empty or equals a decoded constant.
        if (TextUtils.isEmpty(id) || StringDecryptor.decode("").equals(id)) {

            id = prefs.getString(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }

        return id;
    }

    public Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<>();
        String id = loadId();
        // An empty id leaves the map empty instead of adding a blank entry.
        if (!TextUtils.isEmpty(id)) {
            params.put(StringDecryptor.decode(""), id);
        }
        return params;
    }
}
