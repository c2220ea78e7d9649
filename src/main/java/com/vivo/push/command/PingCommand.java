/*
 * Command with code 2001 and no payload. write and read are empty, so sending it transfers only
 * the command code.
 */
package com.vivo.push.command;

import com.vivo.push.PushBundle;
import com.vivo.push.PushCommand;

import app.telemetry.StringDecryptor;

public final class PingCommand extends PushCommand {
    public PingCommand() {
        super(2001);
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
