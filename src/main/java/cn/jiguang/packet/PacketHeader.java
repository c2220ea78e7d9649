/*
 * Decodes the 20-byte packet header into public fields, in a fixed order of 2, 1, 1, 1, 1, 4, 2
 * and 8 bytes. One byte and one int are read only to skip them. The boolean argument is not used,
 * and hasExtra stays false, so toString never includes extra.
 */
package cn.jiguang.packet;

import java.nio.ByteBuffer;

import app.telemetry.StringDecryptor;

public final class PacketHeader
{
    private boolean hasExtra;
    public byte algorithm;
    public int bodyLength;
    public long command;
    public int extra;
    public int majorVersion;
    public long appId;
    public int minorVersion;

    public PacketHeader(final boolean b, final byte[] array) {
        this.hasExtra = false;
        try {
            this.hasExtra = false;
            final ByteBuffer wrap = ByteBuffer.wrap(array);
            // the length is kept in the low 15 bits of the first short
            this.bodyLength = (wrap.getShort() & 0x7FFF);
            this.majorVersion = wrap.get();
            this.minorVersion = wrap.get();
            this.algorithm = wrap.get();
            // These two reads only advance the position past bytes 5 to 9, so that command lands
            // at offset 10 and appId at offset 12.
            wrap.get();
            wrap.getInt();
            this.command = wrap.getShort();
            this.appId = wrap.getLong();
        }
        catch (Throwable t) {}
    }

    @Override
    public final String toString() {
        return new StringBuilder(StringDecryptor.decode(""))
                .append(this.bodyLength)
                .append(StringDecryptor.decode("")).append(this.majorVersion)
                .append(StringDecryptor.decode("")).append(this.minorVersion)
                .append(StringDecryptor.decode(""))
                .append(this.command)
                .append(this.hasExtra ? new StringBuilder(StringDecryptor.decode("")).append(this.extra).toString() : "")
                .append(StringDecryptor.decode(""))
                .append(this.appId)
                .toString();
    }
}
