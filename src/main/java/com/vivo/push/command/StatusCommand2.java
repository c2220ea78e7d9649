/*
 * System command, type 2011, that transfers a single integer status. The status is set with
 * setStatus before writing and is read back with getStatus.
 */
package com.vivo.push.command;

import com.vivo.push.PushBundle;
import com.vivo.push.PushCommand;

import app.telemetry.StringDecryptor;

/**
 * Push status command
 */
public final class StatusCommand2 extends PushCommand
{
    private int status = 0;

    public StatusCommand2()
    {
        super(2011);
    }

    public final int getStatus()
    {
        return this.status;
    }

    public final void setStatus(int status)
    {
        this.status = status;
    }

    @Override
    public final void write(PushBundle bundle)
    {
        bundle.putInt(StringDecryptor.decode(""), status);
    }

    @Override
    public final void read(PushBundle bundle)
    {
        // A missing key gives status 0, the same as the field's initial value.
        status = bundle.getInt(StringDecryptor.decode(""), 0);
    }

    @Override
    public final String toString()
    {
        return StringDecryptor.decode("");
    }
 
    @Override
    public final boolean isSystemCommand()
    {
        return true;
    }
}
