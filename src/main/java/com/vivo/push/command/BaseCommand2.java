/*
 * Base for commands that carry an extra string and an integer code through a PushBundle.
 * Subclasses such as SignedCommand, ReplyCommand and TagAliasCommand call super.write and
 * super.read first and then add their own keys, so these two values always come first.
 */
package com.vivo.push.command;

import com.vivo.push.PushBundle;
import com.vivo.push.PushCommand;

import app.telemetry.StringDecryptor;

/**
 * Basic push information command
 */
public class BaseCommand2 extends PushCommand
{
    /**
     * Additional information
     */
    private String extra = null;

    /**
     * Response code
     */
    private int code = 0;

    public BaseCommand2(int command)
    {
        super(command);
    }

    public final String getExtra()
    {
        return this.extra;
    }

    public final int getCode()
    {
        return this.code;
    }

    @Override
    public void write(PushBundle bundle)
    {
        bundle.putString(StringDecryptor.decode(""), extra);
        bundle.putInt(StringDecryptor.decode(""), code);
    }

    @Override
    public void read(PushBundle bundle)
    {
        extra = bundle.getString(StringDecryptor.decode(""));
        // The current code, 0 unless set earlier, is passed as the default, so a bundle without
        // this key leaves the code unchanged.
        code = bundle.getInt(StringDecryptor.decode(""), code);
    }

    @Override
    public String toString()
    {
        return StringDecryptor.decode("");
    }
}
