/*
 * Turns bytes into text, two characters from a decoded digit table plus a space per byte; null
 * gives an empty string.
 */
package cn.jiguang.core;

import app.telemetry.StringDecryptor;

public final class HexFormatter {
    public static String toHexString(byte[] byteArray) {
        if (byteArray == null) {
            return "";
        }
        StringBuffer hexBuffer = new StringBuffer(byteArray.length * 2);
        for (byte value : byteArray) {
            // Masking after the shift drops the sign bits: byte -85 gives (-6)&15 = 10 here and
            // -85&15 = 11 below.
            hexBuffer.append(StringDecryptor.decode("").charAt((value >> 4) & 15));
            hexBuffer.append(StringDecryptor.decode("").charAt(value & 15));
            hexBuffer.append(' ');
        }
        return hexBuffer.toString();
    }
}
