/*
 * Read side of the prefs store: ints with a default, and Parcelables by class.
 */
package app.telemetry;

import android.os.Parcelable;

public interface PrefsReader {
    int getInt(String key, int defaultValue);
    <T extends Parcelable> T getParcelable(String key, Class<T> clazz);
}
