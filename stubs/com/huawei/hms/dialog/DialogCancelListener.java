// Stand-in for HMS' dialog cancel listener (the anonymous listener AbstractDialog sets in HMS' SDK), which no
// registry serves: a cancelled dialog reports a negative result to its listener.
package com.huawei.hms.dialog;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    private final AbstractDialog dialog;

    DialogCancelListener(AbstractDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialog.notifyNegative();
    }
}
