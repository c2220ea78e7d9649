/*
 * Base for commands that carry an alias and a target package. write puts alias, package, a fixed
 * long 280 and the code into the bundle, then adds the flags string only when it is non-empty, and
 * read restores the same keys in the same order. Subclasses call super.write and super.read before
 * adding their own keys.
 */
package com.vivo.push.command;

import android.text.TextUtils;

import com.vivo.push.PushBundle;
import com.vivo.push.PushCommand;

import app.telemetry.StringDecryptor;

public class BaseCommand extends PushCommand {
    private String alias;
    /**
     * code and timestamp stay at -1 until read fills them, and read passes 0 as the default for
     * both.
     */
    private int code = -1;
    private String targetPackage;
    private long timestamp = -1;
    private String flags;
    private int sessionId;

    public BaseCommand(int command, String alias, String packageName) {
        super(command);
        this.alias = alias;
        this.targetPackage = packageName;
    }

    public final int getSessionId() {
        return this.sessionId;
    }

    public final void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public final void clearExtra() {
        this.flags = null;
    }

    public final String getAlias() {
        return this.alias;
    }

    public final void setAlias(String alias) {
        this.alias = alias;
    }

    @Override
    public void write(PushBundle pushBundle) {
        pushBundle.putString(StringDecryptor.decode(""), this.alias);
        pushBundle.putString(StringDecryptor.decode(""), this.targetPackage);
        pushBundle.putLong(StringDecryptor.decode(""), 280L);
        pushBundle.putInt(StringDecryptor.decode(""), this.code);
        // Null or empty flags are left out of the bundle, so after clearExtra the next write skips
        // this key entirely.
        if (!TextUtils.isEmpty(this.flags)) {
            pushBundle.putString(StringDecryptor.decode(""), this.flags);
        }
    }

    @Override
    public void read(PushBundle pushBundle) {
        this.alias = pushBundle.getString(StringDecryptor.decode(""));
        this.targetPackage = pushBundle.getString(StringDecryptor.decode(""));
        this.timestamp = pushBundle.getLong(StringDecryptor.decode(""), 0L);
        this.code = pushBundle.getInt(StringDecryptor.decode(""), 0);
        this.flags = pushBundle.getString(StringDecryptor.decode(""));
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("");
    }
}
