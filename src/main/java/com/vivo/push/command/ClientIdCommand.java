/*
 * Carries a single client id string under command code 2008. write stores it under one decoded key
 * and read restores it. The no-argument constructor leaves the id null until read runs.
 */
package com.vivo.push.command;

import com.vivo.push.PushBundle;
import com.vivo.push.PushCommand;

import app.telemetry.StringDecryptor;

public final class ClientIdCommand extends PushCommand {
    private String clientId;

    public ClientIdCommand(String clientId) {
        super(2008);
        this.clientId = clientId;
    }

    public ClientIdCommand() {
        super(2008);
    }

    @Override
    public final void write(PushBundle bundle) {
        bundle.putString(StringDecryptor.decode(""), this.clientId);
    }

    @Override
    public final void read(PushBundle bundle) {
        this.clientId = bundle.getString(StringDecryptor.decode(""));
    }

    @Override
    public final String toString() {
        return StringDecryptor.decode("");
    }
}
