// Stand-in for JPush's ASUS channel receiver base (cn.jiguang.push.asus.PushMessageReceiver), which no registry
// serves: an app extends it and declares it; the channel hands each answer of the ASUS push service to handleCommand,
// which does nothing unless the app overrides it.
package cn.jiguang.push.asus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void handleCommand(Context context, long sequence, String action, String message) {
    }
}
