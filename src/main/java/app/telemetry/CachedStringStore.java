package app.telemetry;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class CachedStringStore {

    private SharedPreferences prefs;

    public CachedStringStore(Context context) {
        prefs = context.getSharedPreferences(StringDecryptor.decode(""), Context.MODE_PRIVATE);
    }

    public void saveId(String id) {
        prefs.edit().putString(StringDecryptor.decode(""), id).apply();
    }

    public String loadId() {
        String id = GlobalState.getConfig().getExtraInfo();
        if (TextUtils.isEmpty(id) || StringDecryptor.decode("").equals(id)) {

            id = prefs.getString(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }

        return id;
    }
}
