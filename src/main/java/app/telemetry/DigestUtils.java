/*
 * Hex-encodes byte arrays with lowercase digits, and hashes data with a MessageDigest algorithm
 * named by a decoded constant, returning the digest as hex.
 */
package app.telemetry;

import java.security.MessageDigest;

public class DigestUtils {

    private static final char[] HEX_DIGITS =
        new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException(StringDecryptor.decode(""));
        } else {
            return toHex(bytes, 0, bytes.length);
        }
    }

    public static String toHex(byte[] data, int offset, int length) {
        if (data == null) {
            throw new NullPointerException(StringDecryptor.decode(""));
        } else if (offset >= 0 && offset + length <= data.length) {
            // Each byte yields two characters, so the output length is twice the requested length.
            char[] chars = new char[length * 2];
            int index = 0;

            for (int i = 0; i < length; ++i) {
                // Masking with 255 removes sign extension: byte -1 becomes 255, and both 255>>4
                // and 255&15 are 15, giving "ff".
                int value = data[i + offset] & 255;
                int pos = index++;
                chars[pos] = HEX_DIGITS[value >> 4];
                pos = index++;
                chars[pos] = HEX_DIGITS[value & 15];
            }

            return new String(chars, 0, chars.length);
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    public static String digestHex(byte[] data) {
        try {
            // Null or empty input returns null rather than the hash of nothing; any failure, such
            // as an unknown algorithm, also yields null.
            if (data == null || data.length == 0) {
                return null;
            }

            MessageDigest md = MessageDigest.getInstance(StringDecryptor.decode(""));
            md.update(data);
            return toHex(md.digest());
        } catch (Exception e) {
            return null;
        }
    }
}
