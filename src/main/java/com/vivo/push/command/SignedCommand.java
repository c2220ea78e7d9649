/*
 * Abstract base that adds a signature string and a message id to the extra and code of
 * BaseCommand2. Subclasses call super.write and super.read before handling their own keys.
 * SignedTask.verifySignature checks getSignature against a text that the subclass supplies, such
 * as the notification id.
 */
package com.vivo.push.command;

import com.vivo.push.PushBundle;

import app.telemetry.StringDecryptor;

/**
 * Signature command
 */
public abstract class SignedCommand extends BaseCommand2
{
    /**
     * Message ID
     */
    private long msgId;

    /**
     * Signature verification string
     */
    private String signature;

    public SignedCommand(int command)
    {
        super(command);
    }

    public final long getMsgId()
    {
        return this.msgId;
    }

    public final String getSignature()
    {
        return this.signature;
    }

    @Override
    public void write(PushBundle bundle)
    {
        super.write(bundle);
        bundle.putString(StringDecryptor.decode(""), signature);
        bundle.putLong(StringDecryptor.decode(""), msgId);
    }

    @Override
    public void read(PushBundle bundle)
    {
        super.read(bundle);
        signature = bundle.getString(StringDecryptor.decode(""));
        // -1 when the bundle has no message id; NotificationItemCommand passes this value on to
        // its item.
        msgId = bundle.getLong(StringDecryptor.decode(""), -1L);
    }
}
