// Stand-in for JPush's wake callback (cn.jpush.android.service.WakedResultReceiver), which no registry serves: the
// base an app extends to hear that JPush woke it; the base itself does nothing with a wake.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class WakedResultReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onWakeMap(HashMap<String, Object> data) {
    }
}
