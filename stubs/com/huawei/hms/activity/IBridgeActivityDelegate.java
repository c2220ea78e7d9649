// Stand-in for HMS' bridge delegate interface (com.huawei.hms.activity.IBridgeActivityDelegate), which no registry serves: what a bridge screen hands on to the delegate it hosts.
package com.huawei.hms.activity;

import android.app.Activity;
import android.view.KeyEvent;

public interface IBridgeActivityDelegate {
    void onBridgeActivityCreate(Activity activity);

    void onBridgeActivityDestroy();

    void onBridgeConfigurationChanged();

    void onKeyUp(int keyCode, KeyEvent event);
}
