/*
 * Reply command, type 6, that transfers only the extra string and code of BaseCommand2; its write
 * and read add nothing beyond the superclass.
 */
package com.vivo.push.command;

import com.vivo.push.PushBundle;

import app.telemetry.StringDecryptor;

public final class ReplyCommand extends BaseCommand2
{
    public ReplyCommand()
    {
        super(6);
    }

    @Override
    public final void write(PushBundle bundle)
    {
        super.write(bundle);
    }

    @Override
    public final void read(PushBundle bundle)
    {
        super.read(bundle);
    }

    @Override
    public final String toString()
    {
        return StringDecryptor.decode("");
    }
}
