/*
 * Command, type 5, that carries a request id, a message id and a notification item, with the item
 * sent as JSON. The three-argument constructor fills every field for sending. The no-argument one
 * leaves them for read to fill from a bundle. It extends PushCommand directly, so unlike
 * NotificationItemCommand it transfers no extra, code or signature.
 */
package com.vivo.push.command;

import android.text.TextUtils;

import com.vivo.push.PushBundle;
import com.vivo.push.PushCommand;
import com.vivo.push.model.InsideNotificationItem;
import com.vivo.push.util.MessageConverter;

import app.telemetry.StringDecryptor;

/**
 * Command carrying a notification message
 */
public final class NotificationMessageCommand extends PushCommand
{
    /**
     * Notification item
     */
    private InsideNotificationItem notificationItem;

    /**
     * Request ID
     */
    private String requestId;

    /**
     * Message ID
     */
    private long msgId;

    public NotificationMessageCommand(String requestId, long msgId, InsideNotificationItem item)
    {
        super(5);
        this.requestId = requestId;
        this.msgId = msgId;
        this.notificationItem = item;
    }

    public NotificationMessageCommand()
    {
        super(5);
    }

    public final String getRequestId()
    {
        return this.requestId;
    }

    public final long getMsgId()
    {
        return this.msgId;
    }

    public final InsideNotificationItem getNotificationItem()
    {
        return this.notificationItem;
    }

    @Override
    public final void write(PushBundle bundle)
    {
        bundle.putString(StringDecryptor.decode(""), requestId);
        bundle.putLong(StringDecryptor.decode(""), msgId);
        bundle.putString(StringDecryptor.decode(""), MessageConverter.toJson(notificationItem));
    }

    @Override
    public final void read(PushBundle bundle)
    {
        requestId = bundle.getString(StringDecryptor.decode(""));
        // -1 marks a missing message id.
        msgId = bundle.getLong(StringDecryptor.decode(""), -1L);
        String itemJson = bundle.getString(StringDecryptor.decode(""));

        // An empty or absent JSON string leaves notificationItem as it was, which is null for a
        // command built with the no-argument constructor.
        if (!TextUtils.isEmpty(itemJson))
        {
            notificationItem = MessageConverter.fromJson(itemJson);
        }

        // Checked outside the JSON branch, so an item kept from before still gets the id just
        // read, or -1 if that key was absent.
        if (notificationItem != null)
        {
            notificationItem.setMsgId(msgId);
        }
    }

    @Override
    public final String toString()
    {
        return StringDecryptor.decode("");
    }
}
