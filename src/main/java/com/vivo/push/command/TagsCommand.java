/*
 * Carries a list of tag strings with the base alias and package fields. The constructor picks code
 * 2004 when isSet is true and 2005 otherwise.
 */
package com.vivo.push.command;

import com.vivo.push.PushBundle;

import java.util.ArrayList;

import app.telemetry.StringDecryptor;

public final class TagsCommand extends BaseCommand {
    private ArrayList<String> tags;

    public TagsCommand(boolean isSet, String alias, String packageName, ArrayList<String> tags) {
        super(isSet ? 2004 : 2005, alias, packageName);
        this.tags = tags;
    }

    @Override
    public final void write(PushBundle bundle) {
        super.write(bundle);
        // The list goes in through putSerializable, while read takes it back with
        // getStringArrayList under the same key.
        bundle.putSerializable(StringDecryptor.decode(""), this.tags);
    }

    @Override
    public final void read(PushBundle bundle) {
        super.read(bundle);
        this.tags = bundle.getStringArrayList(StringDecryptor.decode(""));
    }

    @Override
    public final String toString() {
        return StringDecryptor.decode("");
    }
}
