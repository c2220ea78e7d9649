/*
 * Converts bytes to lower-case hex, and hashes a byte array with a MessageDigest, returning the
 * digest as hex. toHex covers the whole array via toHexRange, which emits two characters per byte
 * from the HEX_DIGITS table. digestHex returns null for null or empty input and for any digest
 * failure.
 */
package app.telemetry;

import java.security.MessageDigest;

public class HexUtils {
    /**
     * Lookup table to convert a value in {@code [0..16)} to a lower case char containing the
     * hexadecimal representation of that value.
     */
    static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};


    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException(StringDecryptor.decode(""));
        }
        return toHexRange(bytes, 0, bytes.length);
    }

    public static String toHexRange(byte[] bytes, int offset, int length) {
        if (bytes == null) {
            throw new NullPointerException(StringDecryptor.decode(""));
        }
        // Rejects a negative offset or a range that runs past the end; a length of 0 yields an
        // empty string.
        if (offset < 0 || offset + length > bytes.length) {
            throw new IndexOutOfBoundsException();
        }
        char[] result = new char[length * 2];
        int c = 0;
        for (int i = 0; i < length; ++i) {
            // Masking with 0xff maps a negative byte into 0..255: for byte -1, b is 255, so b >> 4
            // is 15 and b & 0xf is 15, giving "ff".
            int b = bytes[i + offset] & 0xff;
            result[c++] = HEX_DIGITS[b >> 4];
            result[c++] = HEX_DIGITS[b & 0xf];
        }
        return new String(result, 0, c);
    }

    public static String digestHex(byte[] data) {
        try {
            if (data == null || data.length == 0) {
                return null;
            }
            final MessageDigest digest = MessageDigest.getInstance(StringDecryptor.decode(""));
            digest.update(data);
            byte[] bs = digest.digest();
            return toHex(bs);
        } catch (Exception e) {
        }
        return null;
    }
}
