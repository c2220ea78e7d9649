// Stand-in for the UTDID SDK's key-value store (com.ta.utdid2.storage.core.PersistentConfig), which no registry
// serves: the app's SharedPreferences under the store's name; edits are written on commit().
package com.ta.utdid2.storage.core;

import android.content.Context;
import android.content.SharedPreferences;

public class PersistentConfig {
    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public PersistentConfig(Context context, String path, String name, boolean readOnly, boolean multiProcess) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        edit().putString(key, value);
    }

    public void remove(String key) {
        edit().remove(key);
    }

    public boolean commit() {
        if (editor == null) {
            return true;
        }
        boolean ok = editor.commit();
        editor = null;
        return ok;
    }

    private SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }
}
