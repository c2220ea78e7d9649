// Stand-in for Pangle's stats event store base (com.bytedance.sdk.openadsdk.cache2), which no registry serves: a named
// table with its failed-upload count, kept in the app's preferences under the table's name.
package com.bytedance.sdk.openadsdk.cache2;

import android.content.Context;
import android.content.SharedPreferences;

public class DataCacheStore {
    protected final Settings settings;

    public DataCacheStore(Context context) {
        settings = new Settings(context, getTableName());
    }

    public String getTableName() {
        return "tt_event_store";
    }

    public int getCount() {
        return settings.getInt(getTableName() + "_count", 0);
    }

    public void setCount(int count) {
        settings.putInt(getTableName() + "_count", count);
    }

    protected static class Settings {
        private final SharedPreferences prefs;

        Settings(Context context, String name) {
            prefs = context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        public int getInt(String key, int defaultValue) {
            return prefs == null ? defaultValue : prefs.getInt(key, defaultValue);
        }

        public void putInt(String key, int value) {
            if (prefs != null) {
                prefs.edit().putInt(key, value).apply();
            }
        }
    }
}
