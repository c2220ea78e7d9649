/*
 * Parses a body holding a length-prefixed string, preceded by a 2-byte error code when the command
 * is 10. Parsing runs in the constructor, so content is set, or left null, once the object exists.
 */
package cn.jpush.android.protocol;

import cn.jpush.android.helper.Logger;
import cn.jpush.android.local.JPushResponse;

import java.nio.ByteBuffer;

import app.telemetry.StringDecryptor;

public class ContentResponse extends JPushResponse {
    String content;
    int errorCode;

    public ContentResponse(JPushResponse response) {
        this(response.getCmd(), response.getRid(), response.rquestId, response.getBody());
    }

    public ContentResponse(int cmd, long rid, long requestId, ByteBuffer buffer) {
        super(cmd, rid, requestId, buffer);
        parseBody();
    }

    public String getContent() {
        return this.content;
    }

    @Override
    public void parseBody() {
        try {
            // For other commands errorCode stays 0 and the body starts directly at the string
            // length.
            if (this.cmd == 10) {
                this.errorCode = this.body.getShort();
            }
            // A positive code leaves content null; getShort is signed, so a code of 0x8000 or
            // above reads as negative and parsing goes on to the string.
            if (this.errorCode > 0) {
                Logger.e(StringDecryptor.decode(""), StringDecryptor.decode("") + this.errorCode);
                return;
            }
            // The length is a signed short, so a value above 32767 reads as negative; the
            // allocation then throws, the error is logged, and content stays null.
            byte[] bytes = new byte[this.body.getShort()];
            this.body.get(bytes);
            this.content = new String(bytes, StringDecryptor.decode(""));
        } catch (Throwable e) {
            Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
        }
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.content + StringDecryptor.decode("") + super.toString();
    }
}
