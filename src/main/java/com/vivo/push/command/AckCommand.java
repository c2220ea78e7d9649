/*
 * Acknowledgement command with type number 2009 that carries no payload: write and read leave the
 * bundle untouched, and it reports itself as a system command.
 */
package com.vivo.push.command;

import com.vivo.push.PushBundle;
import com.vivo.push.PushCommand;

import app.telemetry.StringDecryptor;

/**
 * Acknowledge reception request
 */
public final class AckCommand extends PushCommand
{
    public AckCommand()
    {
        super(2009);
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
     * Marks this as a system command, as KeepAliveCommand and StatusCommand2 also do.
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
