/*
 * Holds app id, key, token and secret strings on top of BaseCommand. The constructor picks code
 * 2006 when isActive is true and 2007 otherwise, and passes appId to the base as the package name,
 * leaving the appId field itself unset.
 */
package com.vivo.push.command;

import com.vivo.push.PushBundle;

import app.telemetry.StringDecryptor;

public final class AppInfoCommand extends BaseCommand {
    private String appId;
    private String appKey;
    private String appSecret;
    private String appToken;

    public AppInfoCommand(boolean isActive, String appId) {
        super(isActive ? 2006 : 2007, null, appId);
    }

    /**
     * Nulling the key means the next write puts null under its key.
     */
    public final void clearAppKey() {
        this.appKey = null;
    }

    public final void clearAppToken() {
        this.appToken = null;
    }

    @Override
    public final void write(PushBundle bundle) {
        super.write(bundle);
        bundle.putString(StringDecryptor.decode(""), this.appId);
        // A fixed long 280 is written between the id and the key; read takes back only the four
        // strings.
        bundle.putLong(StringDecryptor.decode(""), 280L);
        bundle.putString(StringDecryptor.decode(""), this.appKey);
        bundle.putString(StringDecryptor.decode(""), this.appToken);
        bundle.putString(StringDecryptor.decode(""), this.appSecret);
    }

    @Override
    public final void read(PushBundle bundle) {
        super.read(bundle);
        this.appId = bundle.getString(StringDecryptor.decode(""));
        this.appKey = bundle.getString(StringDecryptor.decode(""));
        this.appToken = bundle.getString(StringDecryptor.decode(""));
        this.appSecret = bundle.getString(StringDecryptor.decode(""));
    }

    @Override
    public final String toString() {
        return StringDecryptor.decode("") + getCommand();
    }
}
