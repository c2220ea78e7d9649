/*
 * Forwards three kinds of broadcast to a Handler, tagging each message with code 101, 102 or 103
 * by intent action and attaching the intent's extras Bundle. Null intents, intents whose extras
 * cannot be read, intents without extras and unmatched actions are all dropped without a message.
 * The handler receives the messages on its own thread.
 */
package com.huawei.hms.update.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.huawei.hms.support.log.HmsLog;

import app.telemetry.StringDecryptor;

public class UpdateReceiver extends BroadcastReceiver {
    /**
     * Supplied by the constructor and used without a null check, so it must be non-null before any
     * broadcast arrives.
     */
    private Handler handler;

    public UpdateReceiver(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Message message;
        // Reading an extra fails early on malformed intents, which are then ignored
        try {
            intent.getStringExtra(StringDecryptor.decode(""));
        } catch (Exception e) {
            HmsLog.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
            return;
        }
        String action = intent.getAction();
        // Actions are compared in order and the first match wins; the decoded constant is on the
        // left, so a null action just fails equals.
        if (StringDecryptor.decode("").equals(action)) {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                return;
            }
            message = new Message();
            message.what = 101;
            message.obj = extras;
            // The return stops the later action checks once a message is sent.
            this.handler.sendMessage(message);
            return;
        }
        if (StringDecryptor.decode("").equals(action)) {
            Bundle extras2 = intent.getExtras();
            if (extras2 == null) {
                return;
            }
            message = new Message();
            message.what = 102;
            message.obj = extras2;
            this.handler.sendMessage(message);
            return;
        }
        // Last branch, so no return is needed after sending.
        if (StringDecryptor.decode("").equals(action)) {
            Bundle extras3 = intent.getExtras();
            if (extras3 == null) {
                return;
            }
            message = new Message();
            message.what = 103;
            message.obj = extras3;
            this.handler.sendMessage(message);
        }
    }
}
