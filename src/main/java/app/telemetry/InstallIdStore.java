/*
 * Lazily loads a per-install identifier from the given preferences, creating and saving a random
 * UUID when none is stored. The compareAndSet lets only the first call read or write preferences;
 * later calls return the cached value whatever preferences they pass.
 */
package app.telemetry;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

final class InstallIdStore {
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    private static String installId = "";

    static String getInstallId(SharedPreferences preferences) {
        if (initialized.compareAndSet(false, true)) {
            installId = preferences.getString(StringDecryptor.decode(""), "");
            if (TextUtils.isEmpty(installId)) {
                installId = UUID.randomUUID().toString();
                preferences.edit().putString(StringDecryptor.decode(""), installId).apply();
            }
        }
        return installId;
    }
}
