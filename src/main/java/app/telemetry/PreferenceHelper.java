package app.telemetry;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltedex.business.bbase;

/** A named SharedPreferences file of the mediation hub (flags, counters, times). */
public class PreferenceHelper {
    private final String name;

    public PreferenceHelper(String name) {
        this.name = name;
    }

    private SharedPreferences prefs() {
        Context context = MediationHub.getAppContext() != null ? MediationHub.getAppContext() : bbase.getContext();
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBoolean3(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public long getLong(String key) {
        return prefs().getLong(key, 0);
    }

    public void putLong3(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public void addLong(String key, long delta) {
        putLong3(key, getLong(key) + delta);
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void addInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}
