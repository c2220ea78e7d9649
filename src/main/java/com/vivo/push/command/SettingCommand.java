/*
 * Adds a string value, an int count and a boolean flag to BaseCommand2 under code 7, each with a
 * getter and setter. write appends the three after the parent fields and read restores them.
 */
package com.vivo.push.command;

import com.vivo.push.PushBundle;

import app.telemetry.StringDecryptor;

public final class SettingCommand extends BaseCommand2 {
    /**
     * count starts at 0, matching the 0 default that read passes for it, and flag starts at false.
     */
    private int count = 0;
    private boolean flag = false;
    private String value;

    public SettingCommand() {
        super(7);
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final boolean isFlag() {
        return this.flag;
    }

    public final void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public final void write(PushBundle bundle) {
        // super.write runs first, so the parent keys are in place before the three setting keys
        // are added.
        super.write(bundle);
        bundle.putString(StringDecryptor.decode(""), this.value);
        bundle.putInt(StringDecryptor.decode(""), this.count);
        bundle.putBoolean(StringDecryptor.decode(""), this.flag);
    }

    @Override
    public final void read(PushBundle bundle) {
        super.read(bundle);
        this.value = bundle.getString(StringDecryptor.decode(""));
        this.count = bundle.getInt(StringDecryptor.decode(""), 0);
        this.flag = bundle.getBoolean(StringDecryptor.decode(""));
    }

    @Override
    public final String toString() {
        return StringDecryptor.decode("");
    }
}
