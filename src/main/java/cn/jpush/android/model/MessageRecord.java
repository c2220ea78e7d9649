/*
 * Plain holder for a numeric code, a message and a tag; the fields are public and mutable, and
 * toString joins all three, quoting the message and tag and closing with a brace.
 */
package cn.jpush.android.model;

import app.telemetry.StringDecryptor;

public class MessageRecord {
    public String message;
    public String tag;
    public int code;

    public MessageRecord(int code, String message, String tag) {
        this.code = code;
        this.message = message;
        this.tag = tag;
    }

    public String getMessage() {
        return this.message;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") +
                this.code +
                StringDecryptor.decode("") + this.message + '\'' +
                StringDecryptor.decode("") + this.tag + '\'' +
                '}';
    }
}
