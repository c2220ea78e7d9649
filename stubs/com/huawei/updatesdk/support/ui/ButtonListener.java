// Stand-in for the Huawei update SDK's dialog show listener (com.huawei.updatesdk.support.f.a$1, obfuscated in its
// SDK), which no registry serves: once the dialog shows, its two buttons get the SDK's click listeners.
package com.huawei.updatesdk.support.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

class ButtonListener implements DialogInterface.OnShowListener {
    final BaseDialog dialog;

    ButtonListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new PositiveClickListener(this));
        dialog.alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new NegativeClickListener(this));
    }
}
