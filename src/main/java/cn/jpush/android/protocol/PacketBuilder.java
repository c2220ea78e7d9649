/*
 * Static helpers that serialize fields into byte arrays through BytesWriter; each call builds a
 * fresh writer, so calls share no state.
 */
package cn.jpush.android.protocol;

import android.text.TextUtils;

import cn.jpush.android.helper.Logger;

import app.telemetry.StringDecryptor;

public class PacketBuilder {
    /**
     * Encodes with a charset named by a decoded string and falls back to the platform default
     * charset if that fails.
     */
    public static byte[] toBytes(String text) {
        try {
            return text.getBytes(StringDecryptor.decode(""));
        } catch (Throwable e) {
            Logger.ee(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
            return text.getBytes();
        }
    }

    /**
     * The result is always 11 bytes: a 2-byte short, one byte, then an 8-byte long.
     */
    public static byte[] buildFixedPacket(int shortValue, byte byteValue, long longValue) {
        BytesWriter bytesWriter = new BytesWriter(128);
        bytesWriter.writeShort(shortValue);
        bytesWriter.writeByte((int) byteValue);
        bytesWriter.writeLong(longValue);
        return bytesWriter.toByteArray();
    }

    /**
     * Layout is byte 7, byte 1, then the length-prefixed text; for null text the output is 07 01
     * 00 00.
     */
    public static byte[] buildNamePacket(String text) {
        BytesWriter bytesWriter = new BytesWriter(128);
        bytesWriter.writeByte(7);
        bytesWriter.writeByte(1);
        bytesWriter.writeLengthPrefixed(text != null ? toBytes(text) : new byte[0]);
        return bytesWriter.toByteArray();
    }

    public static byte[] buildStatusPacket(String text, byte status) {
        BytesWriter bytesWriter = new BytesWriter(8192);
        // Empty or null text writes only a zero length, and the status byte follows the text.
        bytesWriter.writeLengthPrefixed(TextUtils.isEmpty(text) ? new byte[0] : toBytes(text));
        bytesWriter.writeByte((int) status);
        return bytesWriter.toByteArray();
    }

    public static byte[] buildMessagePacket(String prefix, int cmd, String content) {
        BytesWriter bytesWriter = new BytesWriter(8192);
        // Only command 10 gets the leading length-prefixed prefix string; other commands carry
        // just the content.
        if (cmd == 10) {
            bytesWriter.writeLengthPrefixed(toBytes(prefix));
        }
        bytesWriter.writeLengthPrefixed(toBytes(content));
        return bytesWriter.toByteArray();
    }
}
