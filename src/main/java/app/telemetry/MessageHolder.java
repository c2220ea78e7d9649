/*
 * An immutable pairing of a MessageEvent with its message text. The constructor checks both with
 * Preconditions2.checkNotNull, and because the fields are final they never change afterwards.
 */
package app.telemetry;

import com.norbefen.money.cn.common.event.MessageEvent;

public final class MessageHolder {
    private final MessageEvent event;
    private final String message;

    public MessageHolder(MessageEvent event, String message) {
        Preconditions2.checkNotNull(event, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(message, StringDecryptor.decode(""));
        this.event = event;
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }

    public final MessageEvent getEvent() {
        return this.event;
    }
}
