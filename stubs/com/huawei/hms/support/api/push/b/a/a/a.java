// Stand-in for HMS push's obfuscated hex helper (com.huawei.hms.support.api.push.b.a.a.a in HMS' SDK), which no
// registry serves: bytes to hex digits and back (a malformed string gives no bytes), and the device's EMUI API
// level, which no file says where to read: 0, no EMUI here.
package com.huawei.hms.support.api.push.b.a.a;

public final class a {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    private a() {
    }

    public static int a() {
        return 0;
    }

    public static String a(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = DIGITS[(bytes[i] >> 4) & 0x0f];
            out[i * 2 + 1] = DIGITS[bytes[i] & 0x0f];
        }
        return new String(out);
    }

    public static byte[] b(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return new byte[0];
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                return new byte[0];
            }
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }
}
