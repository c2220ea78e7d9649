/*
 * Provides hex and random helpers for the cipher code: a(byte[]) encodes through HexCodec,
 * a(String) decodes two characters per byte, and a() and b() return random 16-byte and 128-byte
 * values as hex. c() and d() return decoded constant strings.
 */
package com.huawei.hianalytics.f.g;

import android.text.TextUtils;

import java.security.SecureRandom;
import java.util.Locale;

import app.telemetry.StringDecryptor;

public abstract class e {

    /**
     * Maps a hex digit to its position in a decoded lookup string; a character that is not found
     * gives -1.
     */
    private static byte a(char value) {
        String str = StringDecryptor.decode("");
        return (byte) str.indexOf(value);
    }

    public static String a() {
        SecureRandom random = new SecureRandom();
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return a(bytes);
    }

    public static String a(byte[] array) {
        return com.huawei.hianalytics.cipher.HexCodec.toHex(array);
    }

    public static String b() {
        SecureRandom random = new SecureRandom();
        byte[] bytes = new byte[128];
        random.nextBytes(bytes);
        return a(bytes);
    }

    public static byte[] a(String hex) {
        if (TextUtils.isEmpty(hex)) {
            return new byte[0];
        }
        // Uppercasing lets lowercase digits match the same lookup positions; with an odd length
        // the integer division drops the last character.
        String str = hex.toUpperCase(Locale.ENGLISH);
        int sz = str.length() / 2;
        char[] chars = str.toCharArray();
        byte[] result = new byte[sz];
        for (int i = 0; i < sz; i++) {
            // The first character of each pair supplies the high four bits and the second the low
            // four bits.
            result[i] = (byte) (a(chars[2 * i]) << 4 | a(chars[1 + 2 * i]));
        }
        return result;
    }

    public static String c() {
        return StringDecryptor.decode("");
    }

    public static String d() {
        return StringDecryptor.decode("");
    }

}
