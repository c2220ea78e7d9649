/*
 * Adds title, content and description strings to BaseCommand2, with the command code supplied by
 * the caller rather than fixed. write stores the three after the parent fields and read restores
 * them in the same order.
 */
package com.vivo.push.command;

import com.vivo.push.PushBundle;

import app.telemetry.StringDecryptor;

public final class ProfileCommand extends BaseCommand2 {

    /**
     * content has no getter here; it only travels through write and read.
     */
    private String content;
    private String description;
    private String title;

    public ProfileCommand(int command) {
        super(command);
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getDescription() {
        return this.description;
    }

    @Override
    public final void write(PushBundle bundle) {
        super.write(bundle);
        bundle.putString(StringDecryptor.decode(""), this.title);
        bundle.putString(StringDecryptor.decode(""), this.content);
        bundle.putString(StringDecryptor.decode(""), this.description);
    }

    @Override
    public final void read(PushBundle bundle) {
        super.read(bundle);
        this.title = bundle.getString(StringDecryptor.decode(""));
        this.content = bundle.getString(StringDecryptor.decode(""));
        this.description = bundle.getString(StringDecryptor.decode(""));
    }

    @Override
    public final String toString() {
        return StringDecryptor.decode("");
    }
}
