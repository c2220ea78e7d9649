// Stand-in for HMS' dialog key listener (the anonymous listener AbstractDialog sets in HMS' SDK), which no registry
// serves: the back key cancels the dialog.
package com.huawei.hms.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
    private final AbstractDialog dialog;

    DialogKeyListener(AbstractDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            dialog.cancel();
            return true;
        }
        return false;
    }
}
