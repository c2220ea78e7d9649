/*
 * Parses a body made of a 1-byte code, an 8-byte timestamp and a length-prefixed string, in that
 * order, as part of construction.
 */
package cn.jpush.android.protocol;

import cn.jpush.android.helper.Logger;
import cn.jpush.android.local.JPushResponse;

import java.nio.ByteBuffer;

import app.telemetry.StringDecryptor;

public class MessageResponse extends JPushResponse {
    int code;
    String message;
    long timestamp;

    public MessageResponse(JPushResponse response) {
        this(response.getCmd(), response.getRid(), response.rquestId, response.getBody());
    }

    public MessageResponse(int cmd, long rid, long requestId, ByteBuffer buffer) {
        super(cmd, rid, requestId, buffer);
        parseBody();
    }

    public int getCode() {
        return this.code;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getMessage() {
        return this.message;
    }

    @Override
    public void parseBody() {
        try {
            // The code byte is signed, so 0xFF reads as -1.
            this.code = this.body.get();
            this.timestamp = this.body.getLong();
            // A failure partway keeps the fields already read: a body cut off after the timestamp
            // leaves code and timestamp set and message null.
            int length = this.body.getShort();
            byte[] bytes = new byte[length];
            this.body.get(bytes);
            this.message = new String(bytes, StringDecryptor.decode(""));
        } catch (Throwable e) {
            Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.code + StringDecryptor.decode("") + this.timestamp + StringDecryptor.decode("") + this.message + StringDecryptor.decode("") + super.toString();
    }
}
