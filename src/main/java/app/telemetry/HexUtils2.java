/*
 * Turns bytes into two characters per byte, high nibble first, looking each nibble up in a decoded
 * alphabet; null input gives null.
 */
package app.telemetry;

public class HexUtils2 {
    public static String toHex(byte[] data) {
        if (data == null)
            return null;
        char[] chars = StringDecryptor.decode("").toCharArray();
        char[] result = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            int value = 0xFF & data[i];
            result[i * 2] = chars[value >>> 4];
            result[i * 2 + 1] = chars[value & 0xF];
        }
        return new String(result);
    }
}
