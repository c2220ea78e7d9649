/*
 * Error report command, type 2012, that sends a numeric error code and an optional map of string
 * extras. A sender builds it with the code and attaches extras with setExtras, and write puts both
 * into the bundle. On the receiving side, read restores them. RepealNotifyTask uses it to report
 * code 1021 with a message id and the app version.
 */
package com.vivo.push.command;

import com.vivo.push.PushBundle;
import com.vivo.push.PushCommand;

import java.util.HashMap;

import app.telemetry.StringDecryptor;

/**
 * Error reporting command
 */
public final class ErrorReportCommand extends PushCommand
{
    /**
     * Error code
     */
    private long errorCode;

    /**
     * Additional information
     */
    private HashMap<String, String> extras;

    public ErrorReportCommand()
    {
        super(2012);
    }

    public ErrorReportCommand(long errorCode)
    {
        // Runs the no-argument constructor first so the type number 2012 is set before the code is
        // stored.
        this();
        this.errorCode = errorCode;
    }

    public final void setExtras(HashMap<String, String> extras)
    {
        this.extras = extras;
    }

    @Override
    public final void write(PushBundle bundle)
    {
        bundle.putSerializable(StringDecryptor.decode(""), this.extras);
        bundle.putLong(StringDecryptor.decode(""), this.errorCode);
    }

    @Override
    public final void read(PushBundle bundle)
    {
        this.extras = (HashMap<String, String>) bundle.getSerializable(StringDecryptor.decode(""));
        // The existing code is the default, so an absent key keeps the value given to the
        // constructor, or 0.
        this.errorCode = bundle.getLong(StringDecryptor.decode(""), this.errorCode);
    }

    @Override
    public final String toString()
    {
        return new StringBuilder(StringDecryptor.decode("")).append(this.errorCode).append(StringDecryptor.decode("")).toString();
    }
}
