/*
 * MmkvStorage implementation that delegates every read and write to one MMKV instance opened by
 * the name passed in. Each method that takes a key rejects a null key before touching MMKV.
 * Getters return the supplied default when the key is absent. Parcelables are stored with encode
 * and read back with decodeParcelable for the given class.
 */
package app.telemetry;

import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

/**
 * Preferences backed by MMKV.
 */
public final class MmkvPreferences extends MmkvStorage {

    private final String name;

    private final MMKV mmkv;

    /**
     * @param name the preferences name
     */
    public MmkvPreferences(String name) {
        super();

        Preconditions2.checkNotNull(name, StringDecryptor.decode(""));
        this.name = name;

        // This relies on name already being assigned; opening MMKV before that line would pass
        // null as the ID. MMKV must already be initialized for this call to succeed.
        mmkv = MMKV.mmkvWithID(getName());
    }

    @Override
    protected String getName() {
        return name;
    }

    @Override
    public void putString(String key, String value) {
        Preconditions2.checkNotNull(key, StringDecryptor.decode(""));
        // A null value is passed through to MMKV, unlike putParcelable, which rejects it.
        mmkv.putString(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        Preconditions2.checkNotNull(key, StringDecryptor.decode(""));
        mmkv.putInt(key, value);
    }

    @Override
    public void putLong(String key, long value) {
        Preconditions2.checkNotNull(key, StringDecryptor.decode(""));
        mmkv.putLong(key, value);
    }

    @Override
    public void putFloat(String key, float value) {
        Preconditions2.checkNotNull(key, StringDecryptor.decode(""));
        mmkv.putFloat(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        Preconditions2.checkNotNull(key, StringDecryptor.decode(""));
        mmkv.putBoolean(key, value);
    }

    @Override
    public void putParcelable(String key, Parcelable value) {

        Preconditions2.checkNotNull(key, StringDecryptor.decode(""));
        // Null parcelables are rejected here rather than written.
        Preconditions2.checkNotNull(value, StringDecryptor.decode(""));

        mmkv.encode(key, value);
    }

    @Override
    public void remove(String key) {
        Preconditions2.checkNotNull(key, StringDecryptor.decode(""));

        mmkv.remove(key);
    }

    @Override
    public void clear() {
        // Removes every key in this named instance only, not in other MMKV files.
        mmkv.clear();
    }

    @Override
    public String getString(String key, String defaultValue) {
        Preconditions2.checkNotNull(key, StringDecryptor.decode(""));

        return mmkv.getString(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        Preconditions2.checkNotNull(key, StringDecryptor.decode(""));

        return mmkv.getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        Preconditions2.checkNotNull(key, StringDecryptor.decode(""));

        return mmkv.getLong(key, defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        Preconditions2.checkNotNull(key, StringDecryptor.decode(""));

        return mmkv.getFloat(key, defaultValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        Preconditions2.checkNotNull(key, StringDecryptor.decode(""));

        return mmkv.getBoolean(key, defaultValue);
    }

    @Override
    public <T extends Parcelable> T getParcelable(String key, Class<T> parcelableType) {
        Preconditions2.checkNotNull(key, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(parcelableType, StringDecryptor.decode(""));

        // The class tells MMKV which type to rebuild the stored data as.
        return mmkv.decodeParcelable(key, parcelableType);
    }

    @Override
    public boolean contains(String key) {
        Preconditions2.checkNotNull(key, StringDecryptor.decode(""));

        // Reports whether the key is present whatever type it was stored as, so a key written by
        // putInt also counts here.
        return mmkv.containsKey(key);
    }
}
