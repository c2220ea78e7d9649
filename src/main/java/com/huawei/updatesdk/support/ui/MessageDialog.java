package com.huawei.updatesdk.support.ui;

import android.content.Context;

import com.huawei.updatesdk.sdk.service.common.log.core.Logger2;

import app.telemetry.StringDecryptor;

class MessageDialog extends BaseDialog {
    public MessageDialog(Context context, String str, CharSequence charSequence) {
        super(context, str, charSequence);
    }

    @Override
    public void display() {
        Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
    }
}
