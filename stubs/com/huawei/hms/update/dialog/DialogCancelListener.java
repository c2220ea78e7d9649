// Stand-in for the cancel listener of HMS' update dialogs (the anonymous listener of HMS' update dialog base), which no registry serves: a cancelled dialog tells its host screen's delegate.
package com.huawei.hms.update.dialog;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    private final DialogDelegate dialog;

    DialogCancelListener(DialogDelegate dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialog.notifyDialogShown();
    }
}
