// Stand-in for HMS' update wizard that installs HMS Core (com.huawei.hms.update.dialog.DefaultUpdateDelegate), which no registry serves: no app market or HMS Core is here, so it closes its screen at once and updates nothing.
package com.huawei.hms.update.dialog;

import android.app.Activity;

public class DefaultUpdateDelegate extends BridgeActivityDelegate {
    @Override
    public void onBridgeActivityCreate(Activity activity) {
        super.onBridgeActivityCreate(activity);
        activity.finish();
    }

    @Override
    void recreateDialog(Class<? extends DialogDelegate> dialogClass) {
    }
}
