/*
 * Reads a reply body whose first short is a result code. Code 0 yields a request id, flags, a
 * string token, a timeout and a trailing status byte. Code 1012 yields a text that is passed to
 * SdkConfig.parseConfig. A failed read sets the code to 10000. Missing or unknown content leaves
 * status at -1, and that default is reset on every parse.
 */
package cn.jiguang.packet;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.config.SdkConfig;
import cn.jiguang.log.Logger2;

import java.nio.ByteBuffer;

import app.telemetry.StringDecryptor;

public final class ReplyParser
{
    private int flags;
    private ByteBuffer body;
    public int code;
    private String configText;
    public int requestId;
    public int status;
    public int timeout;
    private String token;
    private final PacketHeader version;

    public ReplyParser(final PacketHeader version, final ByteBuffer b) {
        this.version = version;
        String decode;
        String strval;
        if (b != null) {
            this.body = b;
            try {
                // Reading the code advances the buffer's position, so the fields below are read
                // from just after it. Fewer than two remaining bytes give 10000.
                this.code = b.getShort();
            }
            catch (Throwable t) {
                this.code = 10000;
            }
            if (this.code > 0) {
                Logger2.error(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(this.code).toString());
            }
            final ByteBuffer b2 = this.body;
            // Set before the switch, so every code other than a successful 0 reply reports -1.
            this.status = -1;
            switch (this.code) {
                default: {
                    return;
                }
                case 0: {
                    try {
                        this.requestId = b2.getInt();
                        this.flags = b2.getShort();
                        this.token = PacketBuilder.readString(b2);
                        // If any of these reads fails, the code becomes 10000, but the status read
                        // below is still attempted from wherever the buffer stopped.
                        this.timeout = b2.getInt();
                    }
                    catch (Throwable t2) {
                        this.code = 10000;
                    }
                    try {
                        // The status byte is read on its own, so a reply that ends right after the
                        // timeout keeps code 0 and status -1, and only logs a warning.
                        this.status = b2.get();
                        Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(this.status).toString());
                        return;
                    }
                    catch (Throwable t3) {
                        decode = StringDecryptor.decode("");
                        strval = new StringBuilder(StringDecryptor.decode("")).append(t3).toString();
                    }
                    break;
                }
                case 1012: {
                    try {
                        this.configText = PacketBuilder.readString(b2);
                    }
                    catch (Throwable t4) {
                        this.code = 10000;
                    }
                    // This runs even when the read failed, in which case configText is still null.
                    SdkConfig.parseConfig(JCoreManager.getAppContext(null), this.configText);
                    return;
                }
            }
        }
        else {
            // With a null body nothing is read, code stays 0 and status stays at its default of 0.
            decode = StringDecryptor.decode("");
            strval = StringDecryptor.decode("");
        }
        Logger2.warn(decode, strval);
    }

    @Override
    public final String toString() {
        return new StringBuilder(StringDecryptor.decode(""))
                .append(this.code)
                .append(StringDecryptor.decode(""))
                .append(this.requestId)
                .append(StringDecryptor.decode(""))
                .append(this.flags)
                .append(StringDecryptor.decode(""))
                .append(this.token)
                .append(StringDecryptor.decode(""))
                .append(this.timeout)
                .append(StringDecryptor.decode(""))
                .append(this.status)
                .append(StringDecryptor.decode(""))
                .append(this.configText)
                .toString();
    }
}
