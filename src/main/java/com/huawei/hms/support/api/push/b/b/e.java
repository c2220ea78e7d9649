/*
 * Builds a byte array by converting three strings to bytes, XOR-ing them together and then
 * shifting every byte right by two. The strings come from
 * com.huawei.hms.support.api.push.b.a.a.b.a(), from b.a() and from a local decoded constant. All
 * three must convert to arrays of the same length, because an empty part or any length mismatch
 * makes the final result empty.
 */
package com.huawei.hms.support.api.push.b.b;

import app.telemetry.StringDecryptor;

abstract public class e {
    private static byte[] a(byte[] a, byte[] b) {
        if (a == null || b == null || a.length == 0 || b.length == 0) {
            return new byte[0];
        }
        if (a.length != b.length) {
            return new byte[0];
        }
        byte[] result = new byte[a.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) (a[i] ^ b[i]);
        }
        return result;
    }

    private static byte[] a(byte[] data) {
        if (data == null || data.length == 0) {
            return new byte[0];
        }
        for (int i = 0; i < data.length; i++) {
            // The shift is arithmetic on signed bytes, so negative values stay negative:
            // (byte)0x80, which is -128, becomes -32. The array passed in is changed in place and
            // returned.
            data[i] = (byte) (data[i] >> 2);
        }
        return data;
    }

    // XORs three hex-encoded parts together and shifts every byte right by two
    public static byte[] a() {
        byte[] tagBytes = com.huawei.hms.support.api.push.b.a.a.a.b(com.huawei.hms.support.api.push.b.a.a.b.a());
        byte[] defaultBytes = com.huawei.hms.support.api.push.b.a.a.a.b(b.a());
        byte[] seedBytes = com.huawei.hms.support.api.push.b.a.a.a.b(b());
        byte[] mixed = a(tagBytes, defaultBytes);
        mixed = a(mixed, seedBytes);
        mixed = a(mixed);
        return mixed;
    }

    private static String b() {
        return StringDecryptor.decode("");
    }
}
