// Stand-in for HMS' wizard that upgrades an app through the app market (com.huawei.hms.update.dialog.ApkUpgradeDelegate), which no registry serves: no app market or HMS Core is here, so it closes its screen at once and updates nothing.
package com.huawei.hms.update.dialog;

import android.app.Activity;

public class ApkUpgradeDelegate extends BridgeActivityDelegate {
    @Override
    public void onBridgeActivityCreate(Activity activity) {
        super.onBridgeActivityCreate(activity);
        activity.finish();
    }

    @Override
    void recreateDialog(Class<? extends DialogDelegate> dialogClass) {
    }
}
