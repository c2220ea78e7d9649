/*
 * Reads a reply body whose first short is a result code, then reads the fields that follow for
 * that code from the same buffer. Code 0 yields a timestamp and two length-prefixed strings, 1007
 * a token, and 1012 a text that is passed on to SdkConfig.parseConfig. Any failed read replaces
 * the code with 10000, so callers should check code before trusting the other fields.
 */
package cn.jiguang.packet;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.config.SdkConfig;
import cn.jiguang.log.Logger2;

import java.nio.ByteBuffer;

import app.telemetry.StringDecryptor;

public final class EventParser
{
    private ByteBuffer body;
    public int code;
    private String errorMessage;
    private final PacketHeader header;
    private String token;
    public long timestamp;
    public String appKey;
    public String deviceId;
    public String sessionToken;

    public EventParser(final PacketHeader header, final ByteBuffer body) {
        this.header = header;
        if (body != null) {
            this.body = body;
            try {
                // Reading the code advances the buffer's position, so each case below reads from
                // just after it. A buffer with fewer than two remaining bytes throws here and
                // yields 10000.
                this.code = body.getShort();
            }
            catch (Throwable t) {
                this.code = 10000;
            }
            // Zero is success; any positive code, including the 10000 set just above, is logged as
            // an error.
            if (this.code > 0) {
                Logger2.error(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(this.code).toString());
            }
            final ByteBuffer body2 = this.body;
            switch (this.code) {
                case 0: {
                    try {
                        // The order is fixed: an 8-byte timestamp, then two strings, each read by
                        // readString as a 2-byte length plus bytes. A failure part way keeps the
                        // fields already read.
                        this.timestamp = body2.getLong();
                        this.appKey = PacketBuilder.readString(body2);
                        this.deviceId = PacketBuilder.readString(body2);
                    }
                    catch (Throwable t4) {
                        this.code = 10000;
                    }
                    break;
                }
                case 1007: {
                    try {
                        this.token = PacketBuilder.readString(body2);
                    }
                    catch (Throwable t2) {
                        this.code = 10000;
                    }
                    break;
                }
                case 1012: {
                    try {
                        this.errorMessage = PacketBuilder.readString(body2);
                    }
                    catch (Throwable t3) {
                        this.code = 10000;
                    }
                    // This runs even when the read above failed, in which case errorMessage is
                    // still null.
                    SdkConfig.parseConfig(JCoreManager.getAppContext(null), this.errorMessage);
                    break;
                }
                default: {
                    break;
                }
            }
        }
        else {
            // With a null body nothing is read, and code keeps its default of 0.
            Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
    }

    @Override
    public final String toString() {
        return new StringBuilder(StringDecryptor.decode(""))
                .append(this.code)
                .append(StringDecryptor.decode(""))
                .append(this.timestamp)
                .append(StringDecryptor.decode(""))
                .append(this.appKey)
                .append(StringDecryptor.decode(""))
                .append(this.deviceId)
                .append(StringDecryptor.decode(""))
                .append(this.sessionToken)
                .append(StringDecryptor.decode(""))
                .append(this.errorMessage)
                .toString();
    }
}
