package cn.jiguang.core;

import cn.jiguang.api.utils.ProtocolUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import app.telemetry.StringDecryptor;

public final class PacketHeader {
    int version;
    int type;
    int command;
    Long sid;
    int extra;
    long timestamp;
    private boolean hasExtra = false;

    public PacketHeader(boolean hasExtra, int version, int type, int command, long sid, int extra, long timestamp) {
        this.hasExtra = hasExtra;
        this.version = version;
        this.type = type;
        this.command = command;
        this.sid = sid;
        this.extra = extra;
        this.timestamp = timestamp;
    }

    public PacketHeader(boolean hasExtra, int type, int command, long sid) {
        this(hasExtra, 0, type, command, sid, 0, 0L);
    }

    public PacketHeader(boolean hasExtra, byte[] data) {
        this.hasExtra = hasExtra;
        ByteBuffer buffer = ByteBuffer.wrap(data);
        // the top bit of the version field is not part of the version
        this.version = buffer.getShort() & 32767;
        this.type = buffer.get();
        this.command = buffer.get();
        this.sid = buffer.getLong();
        if(hasExtra) {
            this.extra = buffer.getInt();
        }

        this.timestamp = buffer.getLong();
    }

    public final int getCommand() {
        return this.command;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final Long getSid() {
        return this.sid;
    }

    public final void setExtra(int extra) {
        this.extra = extra;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final int getExtra() {
        return this.extra;
    }

    public final int getType() {
        return this.type;
    }

    public final byte[] toBytes() {
        if(this.version == 0) {
            throw new IllegalStateException(StringDecryptor.decode(""));
        } else {
            ByteBuffer buffer = ByteBuffer.allocate(24);
            buffer.putShort((short)this.version);
            buffer.put((byte)this.type);
            buffer.put((byte)this.command);
            buffer.putLong(this.sid.longValue());
            if(this.hasExtra) {
                buffer.putInt(this.extra);
            }

            buffer.putLong(this.timestamp);
            ((Buffer) buffer).flip();
            return ProtocolUtil.getBytesConsumed(buffer);
        }
    }

    @Override
    public final String toString() {
        return StringDecryptor.decode("") + this.version + StringDecryptor.decode("") + this.type + StringDecryptor.decode("") + this.command + StringDecryptor.decode("") + this.sid + (this.hasExtra?StringDecryptor.decode("") + this.extra:"") + StringDecryptor.decode("") + this.timestamp;
    }
}
