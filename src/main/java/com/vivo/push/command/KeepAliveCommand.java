/*
 * Keep-alive command with type number 2014 and no payload: write and read do nothing with the
 * bundle, and it reports itself as a system command.
 */
package com.vivo.push.command;

import com.vivo.push.PushBundle;
import com.vivo.push.PushCommand;

import app.telemetry.StringDecryptor;

/**
 * Keep-alive request
 */
public final class KeepAliveCommand extends PushCommand
{
    public KeepAliveCommand()
    {
        super(2014);
    }

    @Override
    public final String toString()
    {
        return StringDecryptor.decode("");
    }

    @Override
    public final void write(PushBundle bundle)
    {
        
    }

    /**
     * A system command, the same as AckCommand and StatusCommand2.
     */
    @Override
    public final boolean isSystemCommand()
    {
        return true;
    }

    @Override
    public final void read(PushBundle bundle)
    {
        
    }
}
