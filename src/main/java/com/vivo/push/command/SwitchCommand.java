/*
 * Command with code 100 that carries an enabled flag set in the constructor. write and read are
 * empty, so the flag is not put into the bundle and is only available through isEnabled.
 */
package com.vivo.push.command;

import com.vivo.push.PushBundle;
import com.vivo.push.PushCommand;

import app.telemetry.StringDecryptor;

public final class SwitchCommand extends PushCommand {
    private boolean enabled;

    public SwitchCommand(boolean enabled) {
        super(100);
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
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
