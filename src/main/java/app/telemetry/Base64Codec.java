package app.telemetry;

import android.util.Base64;

/** Base64 text of bytes (one line, no wrapping) and back, as CryptoUtils sends keys and ciphertext. */
final class Base64Codec {

    private Base64Codec() {
    }

    static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    static byte[] decodeBytes(byte[] data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
