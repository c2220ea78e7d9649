/*
 * Concrete store handed out by MmkvStorageRegistry: it keeps its own name and forwards every read
 * and write to one MmkvPreferences opened under that name, adding no logic of its own.
 */
package app.telemetry;

import android.os.Parcelable;

public final class MmkvStorageImpl extends MmkvStorage {

    /**
     * Overrides what getName reports, so the base class's own name field has no effect on this
     * store.
     */
    private final String storeName;
    private MmkvPreferences store;

    public MmkvStorageImpl(String storeName) {
        super();
        // Must be assigned before the next line: the MmkvPreferences constructor receives
        // getName(), which returns storeName, and would get null if the two steps were swapped.
        this.storeName = storeName;
        this.store = new MmkvPreferences(getName());
    }

    @Override
    protected String getName() {
        return storeName;
    }

    /**
     * Writes pass key and value through unchanged; how they persist is up to MmkvPreferences.
     */
    @Override
    public void putString(String key, String value) {
        store.putString(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        store.putInt(key, value);
    }

    @Override
    public void putLong(String key, long value) {
        store.putLong(key, value);
    }

    @Override
    public void putFloat(String key, float value) {
        store.putFloat(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        store.putBoolean(key, value);
    }

    @Override
    public void putParcelable(String key, Parcelable value) {
        store.putParcelable(key, value);
    }

    @Override
    public void remove(String key) {
        store.remove(key);
    }

    @Override
    public void clear() {
        store.clear();
    }

    /**
     * Reads likewise delegate, handing defaultValue to MmkvPreferences to decide what an absent
     * key yields.
     */
    @Override
    public boolean contains(String key) {
        return store.contains(key);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return store.getString(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return store.getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return store.getLong(key, defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return store.getFloat(key, defaultValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return store.getBoolean(key, defaultValue);
    }

    @Override
    public <T extends Parcelable> T getParcelable(String key, Class<T> parcelableType) {
        return store.getParcelable(key, parcelableType);
    }
}
