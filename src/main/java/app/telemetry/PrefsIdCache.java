/*
 * Copies three string ids from the user preferences into a header JSON object and adds one stored
 * long. The long is reset to 0, in the preferences as well as in the header, when either of the
 * first two ids fails ConfigManager.isNonZeroId. fill returns true unless writing to the JSON
 * throws.
 */
package app.telemetry;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

class PrefsIdCache extends HeaderFiller {
    private final ConfigStore config;

    PrefsIdCache(ConfigStore config) {
        super(true, false, false);
        this.config = config;
    }

    @Override
    protected boolean fill(JSONObject jSONObject) throws JSONException {
        SharedPreferences userPrefs = this.config.getUserPrefs();
        String string = userPrefs.getString(StringDecryptor.decode(""), null);
        String string2 = userPrefs.getString(StringDecryptor.decode(""), null);
        String string3 = userPrefs.getString(StringDecryptor.decode(""), null);
        ConfigManager.putIfNotEmpty(jSONObject, StringDecryptor.decode(""), string);
        ConfigManager.putIfNotEmpty(jSONObject, StringDecryptor.decode(""), string2);
        ConfigManager.putIfNotEmpty(jSONObject, StringDecryptor.decode(""), string3);
        String key = StringDecryptor.decode("");
        // A missing key reads as 0, so an absent value and a cleared one look the same below.
        long j = userPrefs.getLong(key, 0);
        // A stored value is only kept while both ids are present; otherwise it is reset to 0
        if (!(ConfigManager.isNonZeroId(string) && ConfigManager.isNonZeroId(string2)) && j != 0) {
            // Zeroing both the preference and the local keeps the header equal to what is stored.
            userPrefs.edit().putLong(StringDecryptor.decode(""), 0).apply();
            j = 0;
        }
        // Put on every call, so the header always carries this key, with 0 after a reset.
        jSONObject.put(StringDecryptor.decode(""), j);
        return true;
    }
}
