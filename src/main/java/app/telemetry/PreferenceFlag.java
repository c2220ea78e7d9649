/*
 * Singleton that stores one boolean under a fixed key in SettingsCache. getFlag returns false when
 * the key was never set. A value just set is read back at once from the cache's memory map, before
 * the background write finishes.
 */
package app.telemetry;

import android.content.Context;

public final class PreferenceFlag {
    private static final String PREF_KEY = StringDecryptor.decode("");
    public static final PreferenceFlag INSTANCE = new PreferenceFlag();

    private PreferenceFlag() {
    }

    public final void setFlag(Context context, boolean value) {
        Preconditions2.checkNotNull(context, StringDecryptor.decode(""));
        SettingsCache.getInstance(context).putBoolean(PREF_KEY, value);
    }

    public final boolean getFlag(Context context) {
        Preconditions2.checkNotNull(context, StringDecryptor.decode(""));
        return SettingsCache.getInstance(context).getBoolean(PREF_KEY, false);
    }
}
