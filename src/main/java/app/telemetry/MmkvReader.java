/*
 * Read side of the key-value store that MmkvStorageImpl implements; each typed getter also takes a
 * caller-supplied defaultValue.
 */
package app.telemetry;

import android.os.Parcelable;

public interface MmkvReader {

    boolean contains(String key);

    String getString(String key, String defaultValue);

    boolean getBoolean(String key, boolean defaultValue);

    float getFloat(String key, float defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    <T extends Parcelable> T getParcelable(String key, Class<T> parcelableType);
}
