// Stand-in for the privacy SDK's confirmation dialog (com.daltedex.tark.privacy PrivacyDialog), which no registry
// serves: a plain alert dialog with a title, a message and its buttons.
package com.daltedex.tark.privacy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class PrivacyDialog extends AlertDialog {

    public PrivacyDialog(Context context, String title) {
        super(context);
        setTitle(title);
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        setButton(BUTTON_POSITIVE, text, listener);
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        setButton(BUTTON_NEGATIVE, text, listener);
    }
}
