/*
 * Carries one name string under code 2013, which write and read move under one decoded key.
 */
package com.vivo.push.command;

import com.vivo.push.PushBundle;
import com.vivo.push.PushCommand;

import app.telemetry.StringDecryptor;

public final class NameCommand extends PushCommand {
    private String name;

    public NameCommand() {
        super(2013);
    }

    public NameCommand(String name) {
        // Chains to the no-argument constructor for the code, then stores the name.
        this();
        this.name = name;
    }

    @Override
    public final void write(PushBundle bundle) {
        bundle.putString(StringDecryptor.decode(""), this.name);
    }

    @Override
    public final void read(PushBundle bundle) {
        this.name = bundle.getString(StringDecryptor.decode(""));
    }
}
