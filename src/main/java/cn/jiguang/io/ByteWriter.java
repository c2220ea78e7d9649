/*
 * Accumulates big-endian integers and raw bytes in a growable array, with writePos marking the end
 * of valid data; toByteArray returns a copy trimmed to that length.
 */
package cn.jiguang.io;

import java.math.BigInteger;

import app.telemetry.StringDecryptor;
import cn.jiguang.log2.Logger2;

public final class ByteWriter {

    private static final BigInteger TWO_POW_64 = BigInteger.ONE.shiftLeft(64);

    private byte[] buffer;

    private int writePos;

    private int mark;

    public ByteWriter() {
        this(32);
    }

    public ByteWriter(int size) {
        buffer = new byte[size];
        writePos = 0;
        mark = -1;
    }

    /**
     * Grows only when the free space is short: the size doubles, or jumps to exactly what is
     * needed when doubling is not enough. For example, length 4 with writePos 4 and 20 more bytes
     * gives a doubled size of 8, then 24.
     */
    private void ensureCapacity(int needed) {
        if (buffer.length - writePos < needed) {
            int newSize = buffer.length * 2;
            if (newSize < writePos + needed) {
                newSize = writePos + needed;
            }

            byte[] newBuffer = new byte[newSize];
            System.arraycopy(buffer, 0, newBuffer, 0, writePos);
            buffer = newBuffer;
        }

    }

    /**
     * Values outside the checked range are logged but still written as their low 16 bits, high
     * byte first: 70000 (0x11170) stores 0x11, 0x70.
     */
    public final void writeShort(int value) {
        long longValue = (long) value;
        if (longValue < 0L || longValue > 65536L) {
            Logger2.warn(StringDecryptor.decode(""), longValue + StringDecryptor.decode("") +
                    StringDecryptor.decode(""));
        }
        ensureCapacity(2);
        buffer[writePos++] = (byte) (value >>> 8 & 255);
        buffer[writePos++] = (byte) (value & 255);
    }

    /**
     * Stores all eight bytes most significant first, so 1L becomes seven zero bytes followed by
     * 0x01.
     */
    public final void writeLong(long value) {
        ensureCapacity(8);
        buffer[writePos++] = (byte) ((int) (value >>> 56 & 255L));
        buffer[writePos++] = (byte) ((int) (value >>> 48 & 255L));
        buffer[writePos++] = (byte) ((int) (value >>> 40 & 255L));
        buffer[writePos++] = (byte) ((int) (value >>> 32 & 255L));
        buffer[writePos++] = (byte) ((int) (value >>> 24 & 255L));
        buffer[writePos++] = (byte) ((int) (value >>> 16 & 255L));
        buffer[writePos++] = (byte) ((int) (value >>> 8 & 255L));
        buffer[writePos++] = (byte) ((int) (value & 255L));
    }

    // 始终从源数组开头复制 length 个字节，offset 不参与
    public final void writeBytes(byte[] source, int offset, int length) {
        ensureCapacity(length);
        System.arraycopy(source, 0, buffer, writePos, length);
        writePos += length;
    }

    public final byte[] toByteArray() {
        byte[] result = new byte[writePos];
        System.arraycopy(buffer, 0, result, 0, writePos);
        return result;
    }

}
