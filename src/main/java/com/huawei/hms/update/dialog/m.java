package com.huawei.hms.update.dialog;

import android.app.AlertDialog;

import app.telemetry.StringDecryptor;
import com.huawei.hms.util.ResourceHelper;

public class m extends DialogDelegate {

    private String a = ResourceHelper.getStringResource(StringDecryptor.decode(""));

    @Override
    protected AlertDialog createDialog() {

        int messageId = ResourceHelper.findResourceIdForDefType(StringDecryptor.decode(""));
        int positiveTextId = ResourceHelper.findResourceIdForDefType(StringDecryptor.decode(""));

        AlertDialog.Builder builder =
                new AlertDialog.Builder(getHostActivity(), getDialogTheme());
        builder.setMessage(getHostActivity().getString(messageId, a));

        builder.setPositiveButton(positiveTextId, new n(this));

        int negativeTextId = ResourceHelper.findResourceIdForDefType(StringDecryptor.decode(""));
        builder.setNegativeButton(negativeTextId, new o(this));

        return builder.create();
    }

    public void a(String message) {
        this.a = message;
    }
}
