package cn.jiguang.device;

import cn.jiguang.device3.StringUtils2;
import cn.jiguang.log.Logger2;

import java.math.BigInteger;

import app.telemetry.StringDecryptor;

/**
 * 字节缓冲写入器。
 *
 * <p>向缓冲区写入多种类型的数值和字符串，最终序列化为字节数组。
 * 负责管理缓冲区的增长和游标位置。
 *
 * <h3>缓冲区容量管理</h3>
 * <ul>
 *   <li>初始容量由构造器指定，默认 32 字节</li>
 *   <li>写入数据时若剩余空间不足，将缓冲区扩容到原来的 2 倍（至少满足所需空间）</li>
 *   <li>扩容后使用 {@link System#arraycopy} 复制旧数据</li>
 * </ul>
 *
 * <h3>写入范围校验</h3>
 * <pre>
 * writeByte   → 校验 [0, 256]
 * writeShort  → 校验 [0, 65536]
 * writeInt    → 校验 [0, 4294967296]
 * </pre>
 * <p>校验失败仅记录警告，不抛出异常（不中断写入流程）。
 *
 */
public final class ByteWriter {

    /** 无符号 64 位整数上界常量（2^64） */
    private static final BigInteger maxUnsigned64 = BigInteger.ONE.shiftLeft(64);

    /** 内部缓冲区 */
    private byte[] buffer;
    /** 当前写入位置（指向下一个空闲字节） */
    private int position;
    /** 标记位置（当前实现中固定为 -1，未使用） */
    private int mark;

    /**
     * 创建默认容量（32 字节）的字节缓冲写入器。
     */
    public ByteWriter() {
        this(32);
    }

    /**
     * 创建指定初始容量的字节缓冲写入器。
     *
     * @param initialCapacity 初始缓冲区容量（字节）
     */
    public ByteWriter(int initialCapacity) {
        this.buffer = new byte[initialCapacity];
        this.position = 0;
        this.mark = -1;
    }

    /**
     * 校验数值是否在指定位宽的无符号范围内。
     *
     * <p>校验范围为 [0, 2^bits]。超出范围时记录警告日志，但不影响写入操作
     * （仅用 {@code value & 0xFF} / {@code value & 0xFFFF} 等掩码截断）。
     *
     * @param value 待校验的数值
     * @param bits  目标位宽（如 8、16、32）
     */
    private static void checkRange(long value, int bits) {
        long upper = 1L << bits;
        if (value < 0L || value > upper) {
            Logger2.warn(StringDecryptor.decode(""),
                value + StringDecryptor.decode("") + bits + StringDecryptor.decode("")
                + upper);
        }
    }

    /**
     * 将字节数组的指定范围写入内部缓冲区。
     *
     * <p>先确保缓冲区容量足够，再通过 {@link System#arraycopy} 复制数据，
     * 并更新游标位置。
     *
     * @param data   源字节数组
     * @param offset 源数组起始偏移量（未使用，总是从 0 开始复制）
     * @param length 要写入的字节数
     */
    private void writeRange(byte[] data, int offset, int length) {
        ensureCapacity(length);
        System.arraycopy(data, 0, buffer, position, length);
        position += length;
    }

    /**
     * 确保缓冲区剩余空间不少于 {@code needed} 字节。
     *
     * <p>当剩余空间不足时，将缓冲区扩容到当前容量的 2 倍（最少为
     * {@code position + needed} 字节），然后复制旧数据到新缓冲区。
     *
     * @param needed 需要的额外空间（字节）
     */
    private void ensureCapacity(int needed) {
        int remaining = buffer.length - position;
        if (remaining >= needed) {
            return;
        }
        int newCapacity = buffer.length * 2;
        if (newCapacity < position + needed) {
            newCapacity = position + needed;
        }
        byte[] newBuffer = new byte[newCapacity];
        System.arraycopy(buffer, 0, newBuffer, 0, position);
        buffer = newBuffer;
    }

    /**
     * 获取当前已写入的数据大小（字节数）。
     *
     * @return 已写入的字节数
     */
    public final int size() {
        return position;
    }

    /**
     * 写入一个单字节。
     *
     * @param value 字节值（0-255），会被掩码为 0xFF
     */
    public final void writeByte(int value) {
        checkRange(value, 8);
        ensureCapacity(1);
        buffer[position++] = (byte)(value & 255);
    }

    /**
     * 覆盖缓冲区下标 4 处的字节（不改变缓冲区大小）。
     *
     * <p>要求已写入至少 5 个字节，否则抛出 {@link IllegalArgumentException}。
     *
     * @param value    字节值（0-255）
     * @param _unused  未使用的参数
     */
    public final void patchByte(int value, int _unused) {
        checkRange(value, 8);
        int patchOffset = position - 1;
        if (4 > patchOffset) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }
        buffer[4] = (byte)(value & 255);
    }

    /**
     * 写入一个 32 位无符号整数（4 字节，大端序）。
     *
     * <p>字节顺序为高字节在前（MSB first）。写入范围校验为 [0, 2^32]。
     *
     * @param value 32 位无符号整数（0-4294967295，使用 long 保存以存储无符号值）
     */
    public final void writeInt(long value) {
        checkRange(value, 32);
        ensureCapacity(4);
        byte[] buf = buffer;
        int pos = position;

        buf[pos++] = (byte)((value >>> 24) & 255L);   // 最高字节
        buf[pos++] = (byte)((value >>> 16) & 255L);
        buf[pos++] = (byte)((value >>> 8) & 255L);
        buf[pos++] = (byte)(value & 255L);             // 最低字节

        position = pos;
    }

    /**
     * 写入一个变长字符串（2 字节长度前缀 + UTF-8 字符串内容）。
     *
     * <p>编码格式：
     * <pre>
     * [length-high][length-low][utf8-bytes...]
     * </pre>
     * <p>先写入 2 字节（大端序）表示字符串 UTF-8 编码后的字节数，
     * 然后写入实际的 UTF-8 字节。
     *
     * @param s 要写入的字符串
     */
    public final void writeString(String s) {
        byte[] stringBytes = StringUtils2.toUtf8Bytes(s);
        writeShort(stringBytes.length);
        writeRange(stringBytes, 0, stringBytes.length);
    }

    /**
     * 写入一个字节数组的全部内容。
     *
     * @param data 要写入的字节数组
     */
    public final void writeBytes(byte[] data) {
        writeRange(data, 0, data.length);
    }

    /**
     * 写入一个 16 位无符号整数（2 字节，大端序）。
     *
     * <p>字节顺序为高字节在前。写入范围校验为 [0, 65536]。
     *
     * @param value 16 位无符号整数（0-65535）
     */
    public final void writeShort(int value) {
        checkRange(value, 16);
        ensureCapacity(2);
        byte[] buf = buffer;
        int pos = position;

        buf[pos++] = (byte)((value >>> 8) & 255);
        buf[pos++] = (byte)(value & 255);

        position = pos;
    }

    /**
     * 覆盖缓冲区开头的 2 个字节为一个 16 位整数（大端序，不改变缓冲区大小）。
     *
     * <p>要求已写入至少 2 个字节，否则抛出 {@link IllegalArgumentException}。
     *
     * @param value 16 位无符号整数（0-65535）
     */
    public final void patchShort(int value, int _unused) {
        checkRange(value, 16);
        int offset = position - 2;
        if (offset < 0) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }
        byte[] buf = buffer;
        buf[0] = (byte)((value >>> 8) & 255);
        buf[1] = (byte)(value & 255);
    }

    /**
     * 写入一个 64 位整数（8 字节，大端序）。
     *
     * <p>将 Java long 直接作为 64 位值写入缓冲区，不进行范围校验。
     *
     * @param value 64 位整数
     */
    public final void writeLong(long value) {
        ensureCapacity(8);
        byte[] buf = buffer;
        int pos = position;

        buf[pos++] = (byte)((value >>> 56) & 255L);   // 最高字节
        buf[pos++] = (byte)((value >>> 48) & 255L);
        buf[pos++] = (byte)((value >>> 40) & 255L);
        buf[pos++] = (byte)((value >>> 32) & 255L);
        buf[pos++] = (byte)((value >>> 24) & 255L);
        buf[pos++] = (byte)((value >>> 16) & 255L);
        buf[pos++] = (byte)((value >>> 8) & 255L);
        buf[pos++] = (byte)(value & 255L);             // 最低字节

        position = pos;
    }

    /**
     * 将当前缓冲区内容导出为独立字节数组。
     *
     * <p>返回的字节数组长度为当前已写入数据的大小（{@link #position}），
     * 不含缓冲区中多余的扩容空间。
     *
     * @return 包含所有已写入字节的数组
     */
    public final byte[] toByteArray() {
        int len = position;
        byte[] result = new byte[len];
        System.arraycopy(buffer, 0, result, 0, len);
        return result;
    }
}
