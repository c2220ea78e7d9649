/*
 * Command with code 9 that adds nothing to BaseCommand2. write and read only delegate to the
 * parent, so it carries exactly the parent's fields.
 */
package com.vivo.push.command;

import com.vivo.push.PushBundle;

import app.telemetry.StringDecryptor;

public final class SyncCommand extends BaseCommand2 {
    public SyncCommand() {
        super(9);
    }

    @Override
    public final void write(PushBundle bundle) {
        super.write(bundle);
    }

    @Override
    public final void read(PushBundle bundle) {
        super.read(bundle);
    }

    @Override
    public final String toString() {
        return StringDecryptor.decode("");
    }
}
