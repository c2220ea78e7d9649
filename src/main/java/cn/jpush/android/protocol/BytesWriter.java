/*
 * Accumulates big-endian integers and byte runs in a growable array and hands out a trimmed copy.
 * Each write first calls ensureCapacity so there is room at the current position, then advances
 * position. toByteArray copies only the written bytes, so writing can continue afterwards.
 */
package cn.jpush.android.protocol;

import cn.jpush.android.helper.Logger;

import java.math.BigInteger;

import app.telemetry.StringDecryptor;

public class BytesWriter {
    private static final BigInteger TWO_POW_64 = BigInteger.ONE.shiftLeft(64);
    private byte[] buffer;
    private int markPosition;
    private int position;

    public BytesWriter() {
        this(32);
    }

    /**
     * Only logs a warning when the value is negative or above 2^bits; it neither throws nor
     * clamps, so the masked value is still written.
     */
    private void checkRange(long value, int bits) {
        long limit = 1L << bits;
        if (value < 0 || value > limit) {
            Logger.w(StringDecryptor.decode(""), value + StringDecryptor.decode("") + bits + StringDecryptor.decode("") + limit);
        }
    }

    /**
     * Grows to double the length, or to exactly position + needed when doubling is too small. With
     * length 32, position 30 and 8 needed, the new length is 64; with length 4, position 4 and 100
     * needed, it is 104. Only bytes 0 to position are copied.
     */
    private void ensureCapacity(int needed) {
        byte[] current = this.buffer;
        int length = current.length;
        int pos = this.position;
        if (length - pos < needed) {
            int newLength = current.length * 2;
            int required = pos + needed;
            if (newLength < required) {
                newLength = required;
            }
            byte[] grown = new byte[newLength];
            System.arraycopy(this.buffer, 0, grown, 0, this.position);
            this.buffer = grown;
        }
    }

    public void writeByte(int value) {
        checkRange((long) value, 8);
        ensureCapacity(1);
        byte[] bytes = this.buffer;
        int pos = this.position;
        this.position = pos + 1;
        // Masking keeps the low byte, so 300 is stored as 44 after the range warning.
        bytes[pos] = (byte) (value & 255);
    }

    /**
     * Writes the eight bytes most significant first, so 0x0102030405060708 becomes 01 02 03 04 05
     * 06 07 08; there is no range check because every long fits.
     */
    public void writeLong(long value) {
        ensureCapacity(8);
        byte[] bytes = this.buffer;
        int pos = this.position;
        this.position = pos + 1;
        bytes[pos] = (byte) ((int) ((value >>> 56) & 255));
        pos = this.position;
        this.position = pos + 1;
        bytes[pos] = (byte) ((int) ((value >>> 48) & 255));
        pos = this.position;
        this.position = pos + 1;
        bytes[pos] = (byte) ((int) ((value >>> 40) & 255));
        pos = this.position;
        this.position = pos + 1;
        bytes[pos] = (byte) ((int) ((value >>> 32) & 255));
        pos = this.position;
        this.position = pos + 1;
        bytes[pos] = (byte) ((int) ((value >>> 24) & 255));
        pos = this.position;
        this.position = pos + 1;
        bytes[pos] = (byte) ((int) ((value >>> 16) & 255));
        pos = this.position;
        this.position = pos + 1;
        bytes[pos] = (byte) ((int) ((value >>> 8) & 255));
        pos = this.position;
        this.position = pos + 1;
        bytes[pos] = (byte) ((int) (value & 255));
    }

    /**
     * Prefixes a 2-byte big-endian length. Arrays over 65535 bytes trigger the warning, the stored
     * length keeps only the low 16 bits, and all the bytes are still written.
     */
    public void writeLengthPrefixed(byte[] bytes) {
        writeShort(bytes.length);
        writeRawBytes(bytes, 0, bytes.length);
    }

    public void writeRawBytes(byte[] bytes, int offset, int count) {
        ensureCapacity(count);
        System.arraycopy(bytes, offset, this.buffer, this.position, count);
        this.position += count;
    }

    public byte[] toByteArray() {
        byte[] result = new byte[this.position];
        System.arraycopy(this.buffer, 0, result, 0, this.position);
        return result;
    }

    public void writeShort(int value) {
        checkRange((long) value, 16);
        ensureCapacity(2);
        byte[] bytes = this.buffer;
        int pos = this.position;
        this.position = pos + 1;
        // High byte first: 0x1234 is written as 0x12 then 0x34.
        bytes[pos] = (byte) ((value >>> 8) & 255);
        pos = this.position;
        this.position = pos + 1;
        bytes[pos] = (byte) (value & 255);
    }

    /**
     * A capacity of 0 still works, because ensureCapacity uses position + needed when doubling
     * gives 0.
     */
    public BytesWriter(int capacity) {
        this.buffer = new byte[capacity];
        this.position = 0;
        this.markPosition = -1;
    }
}
