/*
 * Carries a list of alias strings alongside the base alias and package fields. The constructor
 * picks command code 2002 when isSet is true and 2003 otherwise.
 */
package com.vivo.push.command;

import com.vivo.push.PushBundle;

import java.util.ArrayList;

import app.telemetry.StringDecryptor;

public final class AliasesCommand extends BaseCommand {
    private ArrayList<String> aliases;

    public AliasesCommand(boolean isSet, String alias, String packageName, ArrayList<String> aliases) {
        super(isSet ? 2002 : 2003, alias, packageName);
        this.aliases = aliases;
    }

    @Override
    public final void write(PushBundle bundle) {
        super.write(bundle);
        // The list is appended after the base fields under one decoded key.
        bundle.putStringArrayList(StringDecryptor.decode(""), this.aliases);
    }

    @Override
    public final void read(PushBundle bundle) {
        super.read(bundle);
        // read uses the same decoded key as write, so the list that was written is the list
        // restored.
        this.aliases = bundle.getStringArrayList(StringDecryptor.decode(""));
    }

    @Override
    public final String toString() {
        return StringDecryptor.decode("") + getCommand();
    }
}
