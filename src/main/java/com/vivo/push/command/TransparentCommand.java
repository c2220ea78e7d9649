/*
 * Wraps an UnvarnishedMessage inside a SignedCommand with code 3. write serialises the message to
 * JSON under one key, and read rebuilds the message from that JSON and copies the command's
 * message id into it.
 */
package com.vivo.push.command;

import android.text.TextUtils;

import com.vivo.push.PushBundle;
import com.vivo.push.model.UnvarnishedMessage;

import app.telemetry.StringDecryptor;

public final class TransparentCommand extends SignedCommand {
    protected UnvarnishedMessage message;

    public TransparentCommand() {
        super(3);
    }

    @Override
    public final void write(PushBundle pushBundle) {
        super.write(pushBundle);
        // message is dereferenced directly here, so it must be set before write is called.
        pushBundle.putString(StringDecryptor.decode(""), this.message.unpackToJson());
    }

    @Override
    public final void read(PushBundle pushBundle) {
        super.read(pushBundle);
        String json = pushBundle.getString(StringDecryptor.decode(""));
        // A missing or empty JSON string leaves message as it was, which is null on a fresh
        // instance, so getMessage and getMessageJson may return null.
        if (!TextUtils.isEmpty(json)) {
            this.message = new UnvarnishedMessage(json);
            // Copies the command's message id into the rebuilt message so both report the same id.
            this.message.setMsgId(getMsgId());
        }
    }

    public final String getMessageJson() {
        if (this.message == null) {
            return null;
        }
        return this.message.unpackToJson();
    }

    public final UnvarnishedMessage getMessage() {
        return this.message;
    }

    @Override
    public final String toString() {
        return StringDecryptor.decode("");
    }
}
