/*
 * Signed command, type 20, asking to withdraw a shown notification by id, with an integer flag
 * alongside. Its fields are written and read after those of SignedCommand. RepealNotifyTask
 * verifies the signature against getNotifyIdString and then removes the notification.
 */
package com.vivo.push.command;

import com.vivo.push.PushBundle;

import app.telemetry.StringDecryptor;

/**
 * Notification message withdrawal command
 */
public final class RepealNotifyCommand extends SignedCommand
{
    /**
     * -1 means no id; it is also the read default, so an absent key keeps it.
     */
    private long notifyId = -1L;

    private int flag;

    public RepealNotifyCommand()
    {
        super(20);
    }

    public final long getNotifyId()
    {
        return this.notifyId;
    }

    @Override
    public final void write(PushBundle bundle)
    {
        super.write(bundle);
        bundle.putLong(StringDecryptor.decode(""), notifyId);
        bundle.putInt(StringDecryptor.decode(""), flag);
    }

    @Override
    public final void read(PushBundle bundle)
    {
        super.read(bundle);
        notifyId = bundle.getLong(StringDecryptor.decode(""), notifyId);
        flag = bundle.getInt(StringDecryptor.decode(""), 0);
    }

    public final String getNotifyIdString()
    {
        // Returns null for -1, so verifySignature sees an empty text and fails whenever checking
        // is enabled.
        return this.notifyId != -1L ? String.valueOf(this.notifyId) : null;
    }

    @Override
    public final String toString()
    {
        return StringDecryptor.decode("");
    }
}
