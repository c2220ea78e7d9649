// Stand-in for JPush core's heartbeat alarm receiver (cn.jpush.android.service.AlarmReceiver), which no registry
// serves: the core's alarms point at it; the heartbeat it would wake has no connection here, so it does nothing.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
