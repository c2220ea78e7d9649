// Stand-in for the base of the maker's push SDK receiver (bbab.daemon.DaemonService2, in the SDK's component
// package, served by no registry): it takes the push broadcasts that something sends and logs them; no
// push arrives unless one is sent.
package bbab.daemon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class DaemonService2 extends BroadcastReceiver {
    private static final String TAG = "DaemonService2";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        Log.i(TAG, "push " + intent.getAction() + (extras == null ? "" : " " + extras.keySet()));
    }
}
