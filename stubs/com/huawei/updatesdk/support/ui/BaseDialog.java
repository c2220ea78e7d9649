// Stand-in for the Huawei update SDK's dialog base (com.huawei.updatesdk.support.f.a, obfuscated in its SDK), which no
// registry serves: an AlertDialog with a title, a message and two buttons whose clicks reach the dialog's callback.
package com.huawei.updatesdk.support.ui;

import android.app.AlertDialog;
import android.content.Context;

abstract class BaseDialog {
    interface Callback {
        void onConfirm();

        void onCancel();
    }

    Callback callback;
    final AlertDialog alertDialog;

    BaseDialog(Context context, String title, CharSequence message) {
        alertDialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        alertDialog.setOnShowListener(new ButtonListener(this));
    }

    public void display() {
        alertDialog.show();
    }
}
