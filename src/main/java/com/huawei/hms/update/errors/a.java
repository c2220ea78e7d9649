/*
 * Log adapter that prints each message to the Android log with a decoded prefix on the tag. It
 * then passes the message, and any setup call, on to a second adapter held in field a when one is
 * set.
 */
package com.huawei.hms.update.errors;

import android.content.Context;
import android.util.Log;

import com.huawei.hms.support.log.c;

import app.telemetry.StringDecryptor;

public class a implements c {
    private c a;

    @Override
    public void a(Context context, String adapter) {
        // Copying the field to a local variable keeps the null check and the call on the same
        // object.
        c target = a;
        if (target != null) {
            target.a(context, adapter);
        }
    }

    @Override
    public void a(String adapter, int level, String tag, String message) {
        Log.println(level, StringDecryptor.decode("") + tag, message);
        c target = a;
        if (target != null) {
            target.a(adapter, level, tag, message);
        }
    }
}
