/*
 * Adds a start and an end integer to BaseCommand2 under code 12. Both begin at -1, write stores
 * them after the parent fields, and read restores them.
 */
package com.vivo.push.command;

import com.vivo.push.PushBundle;

import app.telemetry.StringDecryptor;

public final class CounterCommand extends BaseCommand2 {
    private int end = -1;
    private int start = -1;

    public CounterCommand() {
        super(12);
    }

    public final int getStart() {
        return start;
    }

    public final int getEnd() {
        return end;
    }

    @Override
    public final void write(PushBundle bundle) {
        super.write(bundle);
        bundle.putInt(StringDecryptor.decode(""), start);
        bundle.putInt(StringDecryptor.decode(""), end);
    }

    @Override
    public final void read(PushBundle bundle) {
        super.read(bundle);
        // The current values are passed as defaults, so a bundle lacking a key keeps the previous
        // value, which is -1 on a fresh instance.
        start = bundle.getInt(StringDecryptor.decode(""), start);
        end = bundle.getInt(StringDecryptor.decode(""), end);
    }

    @Override
    public final String toString() {
        return StringDecryptor.decode("");
    }
}
