package bbab.daemon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.daltedex.business.bbase;

import app.telemetry.AdManager2;

public class StartupReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            bbase.initialize((AdManager2.Listener)null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
