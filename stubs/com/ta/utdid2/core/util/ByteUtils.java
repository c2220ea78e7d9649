// Stand-in for the UTDID SDK's byte helper (com.ta.utdid2.core.util.ByteUtils), which no registry serves:
// an int as its four bytes, high byte first.
package com.ta.utdid2.core.util;

public final class ByteUtils {

    private ByteUtils() {
    }

    public static byte[] getBytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }
}
