/*
 * Adds a list of topic strings to BaseCommand2 under code 8. write appends the list after the
 * parent fields and read restores it. getTopics returns the field itself, not a copy.
 */
package com.vivo.push.command;

import com.vivo.push.PushBundle;

import java.util.ArrayList;

import app.telemetry.StringDecryptor;

public final class TopicsCommand extends BaseCommand2 {
    private ArrayList<String> topics;

    public TopicsCommand() {
        super(8);
    }

    public final ArrayList<String> getTopics() {
        return this.topics;
    }

    @Override
    public final void write(PushBundle bundle) {
        super.write(bundle);
        bundle.putStringArrayList(StringDecryptor.decode(""), this.topics);
    }

    @Override
    public final void read(PushBundle bundle) {
        super.read(bundle);
        this.topics = bundle.getStringArrayList(StringDecryptor.decode(""));
    }

    @Override
    public final String toString() {
        return StringDecryptor.decode("");
    }
}
