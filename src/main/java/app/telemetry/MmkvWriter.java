/*
 * Write side of the key-value store, mirroring MmkvReader's types plus single-key remove and
 * whole-store clear.
 */
package app.telemetry;

import android.os.Parcelable;

public interface MmkvWriter {
    void putLong(String key, long value);

    void putBoolean(String key, boolean value);

    void clear();

    void putFloat(String key, float value);

    void putParcelable(String key, Parcelable value);

    void remove(String key);

    void putInt(String key, int value);

    void putString(String key, String value);
}
