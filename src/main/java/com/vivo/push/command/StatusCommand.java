/*
 * Command with code 2010 whose write puts the constant int 2 under one decoded key. read ignores
 * the bundle, so nothing is restored on the receiving side.
 */
package com.vivo.push.command;

import com.vivo.push.PushBundle;
import com.vivo.push.PushCommand;

import app.telemetry.StringDecryptor;

public final class StatusCommand extends PushCommand {
    public StatusCommand() {
        super(2010);
    }

    @Override
    public final String toString() {
        return StringDecryptor.decode("");
    }

    @Override
    public final void write(PushBundle bundle) {
        bundle.putInt(StringDecryptor.decode(""), 2);
    }

    @Override
    public final void read(PushBundle bundle) {
    }
}
