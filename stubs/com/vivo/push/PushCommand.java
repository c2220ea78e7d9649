// Stand-in for vivo push's command base (com.vivo.push.PushCommand), which no registry serves: a command
// number and the package it belongs to; each command writes and reads its own values in a PushBundle.
package com.vivo.push;

import android.content.Intent;
import android.os.Bundle;

public abstract class PushCommand {
    private static final String KEY_COMMAND = "command";
    private static final String KEY_PACKAGE = "client_pkgname";
    private final int command;
    private String packageName;

    public PushCommand(int command) {
        if (command < 0) {
            throw new IllegalArgumentException("command " + command);
        }
        this.command = command;
    }

    protected abstract void write(PushBundle bundle);

    protected abstract void read(PushBundle bundle);

    public final int getCommandType() {
        return command;
    }

    public final int getCommand() {
        return command;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /** Commands numbered from 2000 go from the app to the push service; the others come from it. */
    public boolean isClientCommand() {
        return command >= 2000;
    }

    public boolean isSystemCommand() {
        return false;
    }

    public final void fillBundle(PushBundle bundle) {
        bundle.putInt(KEY_COMMAND, command);
        bundle.putString(KEY_PACKAGE, packageName);
        write(bundle);
    }

    public final void readBundle(PushBundle bundle) {
        packageName = bundle.getString(KEY_PACKAGE);
        read(bundle);
    }

    public final void fillIntent(Intent intent) {
        PushBundle bundle = new PushBundle(packageName, intent.getPackage(), new Bundle());
        fillBundle(bundle);
        intent.putExtras(bundle.getData());
    }

    public final void fillTargetIntent(Intent intent) {
        fillIntent(intent);
        intent.putExtra(KEY_PACKAGE, packageName);
    }
}
