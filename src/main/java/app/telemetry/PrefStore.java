/*
 * Lazily created singleton over the shared preferences file step_prefs. Every call looks the file
 * up again through the context that bbase.cbd() returns. Writes use apply, so they take effect in
 * memory at once and reach disk later. Reads fall back to the given default when the key is absent
 * or holds another type.
 */
package app.telemetry;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltedex.business.bbase;

/** The step counter's settings, kept in the application's shared preferences. */
public final class PrefStore {
    private static final String NAME = "step_prefs";
    private static PrefStore instance;

    private PrefStore() {
    }

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized PrefStore getInstance() {
        if (instance == null) {
            instance = new PrefStore();
        }
        return instance;
    }

    /**
     * Nothing is cached; if that context is null, this lookup throws NullPointerException.
     */
    private SharedPreferences prefs() {
        Context context = bbase.cbd();
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        try {
            // E.g. a key written with putString and read here returns defaultValue instead of
            // throwing.
            return prefs().getInt(key, defaultValue);
        } catch (ClassCastException e) {
            // the key holds a value of another type
            return defaultValue;
        }
    }

    public void putFloat(String key, float value) {
        prefs().edit().putFloat(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        try {
            return prefs().getString(key, defaultValue);
        } catch (ClassCastException e) {
            // the key holds a value of another type
            return defaultValue;
        }
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            return prefs().getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            // the key holds a value of another type
            return defaultValue;
        }
    }
}
