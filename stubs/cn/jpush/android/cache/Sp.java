// Stand-in for JPush's preference store (cn.jpush.android.cache.Sp), which no registry serves: reads and
// writes the values of typed keys in the app's shared preferences.
package cn.jpush.android.cache;

import android.content.Context;
import android.content.SharedPreferences;

public final class Sp {
    private static final String FILE = "cn.jpush.android.cache";

    private Sp() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, Key<T> key) {
        SharedPreferences prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        if (!prefs.contains(key.name)) {
            return key.defaultValue;
        }
        T def = key.defaultValue;
        Object value;
        if (def instanceof Boolean) {
            value = prefs.getBoolean(key.name, (Boolean) def);
        } else if (def instanceof Integer) {
            value = prefs.getInt(key.name, (Integer) def);
        } else if (def instanceof Long) {
            value = prefs.getLong(key.name, (Long) def);
        } else {
            value = prefs.getString(key.name, (String) def);
        }
        return (T) value;
    }

    public static void set(Context context, Key<?>... keys) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit();
        for (Key<?> key : keys) {
            Object value = key.value;
            if (value == null) {
                editor.remove(key.name);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key.name, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key.name, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key.name, (Long) value);
            } else {
                editor.putString(key.name, String.valueOf(value));
            }
        }
        editor.apply();
    }
}
