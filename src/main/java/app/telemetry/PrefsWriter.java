/*
 * Write side of the prefs store: puts ints and Parcelables under string keys.
 */
package app.telemetry;

import android.os.Parcelable;

public interface PrefsWriter {
    void putInt(String key, int value);
    void putParcelable(String key, Parcelable value);
}
