/*
 * Builds a two-button alert dialog whose message fills a string resource with the text in field a.
 * The positive button goes to an n and the negative button to an o, and both hold this dialog.
 */
package com.huawei.hms.update.dialog;

import android.app.AlertDialog;

import app.telemetry.StringDecryptor;
import com.huawei.hms.util.h;

public class m extends b {

    private String a = h.d(StringDecryptor.decode(""));

    @Override
    protected AlertDialog a() {

        int messageId = h.c(StringDecryptor.decode(""));
        int positiveTextId = h.c(StringDecryptor.decode(""));

        AlertDialog.Builder builder =
                new AlertDialog.Builder(f(), g());
        // The message is formatted from a when a() runs, so a(String) has to be called before that
        // to change the text.
        builder.setMessage(f().getString(messageId, a));

        builder.setPositiveButton(positiveTextId, new n(this));

        int negativeTextId = h.c(StringDecryptor.decode(""));
        builder.setNegativeButton(negativeTextId, new o(this));

        return builder.create();
    }

    public void a(String message) {
        this.a = message;
    }
}
