/*
 * Signed command, type 4, that carries a notification item as JSON after the extra, code,
 * signature and message id written by its superclasses. Writing converts the item to JSON and
 * keeps that text. Reading parses the text back and stamps the item with the message id read by
 * SignedCommand, so super.read must run first. getItemJson prefers the cached text and falls back
 * to converting the item.
 */
package com.vivo.push.command;

import android.text.TextUtils;

import com.vivo.push.PushBundle;
import com.vivo.push.model.InsideNotificationItem;
import com.vivo.push.util.MessageConverter;

import app.telemetry.StringDecryptor;

/**
 * Notification Information Command
 */
public final class NotificationItemCommand extends SignedCommand
{
    /**
     * Notification
     */
    protected InsideNotificationItem notificationItem;

    /**
     * JSON text of the item, cached by both write and read.
     */
    private String itemJson;

    public NotificationItemCommand()
    {
        super(4);
    }

    public final InsideNotificationItem getNotificationItem()
    {
        return this.notificationItem;
    }

    @Override
    public final void write(PushBundle bundle)
    {
        super.write(bundle);
        itemJson = MessageConverter.toJson(this.notificationItem);
        bundle.putString(StringDecryptor.decode(""), itemJson);
    }

    @Override
    public final void read(PushBundle bundle)
    {
        super.read(bundle);
        itemJson = bundle.getString(StringDecryptor.decode(""));
        if (!TextUtils.isEmpty(itemJson))
        {
            this.notificationItem = MessageConverter.fromJson(itemJson);

            if (this.notificationItem != null)
            {
                // Copies the id read by SignedCommand, which is -1 when the bundle lacks it.
                this.notificationItem.setMsgId(this.getMsgId());
            }
        }
    }

    /**
     * Obtain notification message JSON string
     *
     * @return String
     */
    public final String getItemJson()
    {
        // When the cache is null or empty, the current item is converted on demand, or null is
        // returned when there is no item.
        if (TextUtils.isEmpty(this.itemJson))
        {
            return this.notificationItem == null ? null : MessageConverter.toJson(notificationItem);
        }
        else
        {
            return this.itemJson;
        }
    }

    @Override
    public final String toString()
    {
        return StringDecryptor.decode("");
    }
}
