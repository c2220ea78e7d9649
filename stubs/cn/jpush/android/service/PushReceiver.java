// Stand-in for JPush's cn.jpush.android.service.PushReceiver (the SDK's own receiver, served by no registry).
// It takes the broadcasts the SDK sends it and does nothing with them: no push arrives unless something sends one.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
