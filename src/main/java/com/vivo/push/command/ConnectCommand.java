/*
 * Command with code 101 and no payload: write and read are empty, so the command code alone
 * distinguishes it from the others.
 */
package com.vivo.push.command;

import com.vivo.push.PushBundle;
import com.vivo.push.PushCommand;

import app.telemetry.StringDecryptor;

public final class ConnectCommand extends PushCommand {
    public ConnectCommand() {
        super(101);
    }

    @Override
    public final String toString() {
        return StringDecryptor.decode("");
    }

    @Override
    public final void write(PushBundle bundle) {
    }

    @Override
    public final void read(PushBundle bundle) {
    }
}
