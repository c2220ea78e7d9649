package app.telemetry;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * The device ids the business SDK's page report sends: a new random id, the Android id and this install's id.
 */
final class DeviceIds {
    private static final String PREFS_NAME = "device_ids";
    private static final String KEY_UUID = "uuid";

    private DeviceIds() {
    }

    static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** This install's id: made at the first read and kept. */
    static String getStoredUuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = generateUuid();
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }
}
