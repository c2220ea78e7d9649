/*
 * Reads one signed 2-byte value from the response body during construction; a body shorter than
 * two bytes leaves the value 0 and logs the error.
 */
package cn.jpush.android.protocol;

import cn.jpush.android.helper.Logger;
import cn.jpush.android.local.JPushResponse;

import java.nio.ByteBuffer;

import app.telemetry.StringDecryptor;

public class ShortResponse extends JPushResponse {
    private int value;

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.value;
    }

    public ShortResponse(JPushResponse response) {
        this(response.getCmd(), response.getRid(), response.rquestId, response.getBody());
    }

    public ShortResponse(int cmd, long rid, long requestId, ByteBuffer buffer) {
        super(cmd, rid, requestId, buffer);
        parseBody();
    }

    public int getValue() {
        return this.value;
    }

    @Override
    public void parseBody() {
        try {
            // getShort sign-extends, so 0xFFFF yields -1, not 65535.
            this.value = this.body.getShort();
        } catch (Throwable e) {
            Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
        }
    }
}
