// Stand-in for HiAnalytics' growing byte buffer (com.huawei.hianalytics.util.ByteBuilder, util.a when obfuscated),
// which no registry serves: it appends the bytes it is handed and gives them back.
package com.huawei.hianalytics.util;

import java.util.Arrays;

public final class ByteBuilder {
    private byte[] buffer;
    private int count;

    public ByteBuilder(int capacity) {
        buffer = new byte[Math.max(capacity, 1)];
    }

    public void write(byte[] bytes, int length) {
        if (length <= 0) {
            return;
        }
        if (buffer.length - count < length) {
            buffer = Arrays.copyOf(buffer, Math.max(buffer.length * 2, count + length));
        }
        System.arraycopy(bytes, 0, buffer, count, length);
        count += length;
    }

    public int size() {
        return count;
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(buffer, count);
    }
}
