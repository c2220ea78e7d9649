/*
 * Exposes a privacy value in two ways: one read fresh from PrivacyHelper on every call, and one
 * decoded string cached when the class initialises.
 */
package app.telemetry;

import com.fenririx.android.common.remoteconfig.PrivacyHelper;

public final class PrivacyConfig {
    private static String cachedValue = StringDecryptor.decode("");

    static {
        // The static block runs after the field initialiser, so the cached value is the one from
        // this second decode.
        cachedValue = StringDecryptor.decode("");
    }

    public static final String fetchPrivacyValue() {
        // Nothing is cached here; each call queries PrivacyHelper again.
        return PrivacyHelper.INSTANCE.getValue(StringDecryptor.decode(""));
    }

    public static final String getCachedValue() {
        return cachedValue;
    }
}
