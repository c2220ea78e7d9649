/*
 * Dialog subclass whose constructor hands the context, string and text straight to BaseDialog.
 */
package com.huawei.updatesdk.support.ui;

import android.content.Context;

import com.huawei.updatesdk.sdk.base.util.log.core.Logger;

import app.telemetry.StringDecryptor;

class MessageDialog extends BaseDialog {
    public MessageDialog(Context context, String str, CharSequence charSequence) {
        super(context, str, charSequence);
    }

    @Override
    public void display() {
        Logger.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
    }
}
