// Stand-in for the maker's cipher for stored and sent records (app.telemetry.CipherUtil, as the app names it),
// which no registry serves. Its keys are the maker's and not known here: records are encoded as Base64, which
// decode reads back; getKey gives no key.
package app.telemetry;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class CipherUtil {
    private CipherUtil() {
    }

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    public static String getKey(int index) {
        return "";
    }
}
