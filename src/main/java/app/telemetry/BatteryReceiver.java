package app.telemetry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.daltedex.business.bbase;

public class BatteryReceiver extends BroadcastReceiver {
    BatteryReceiver() {
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent != null) {
            BatteryLevel.batteryLevel = intent.getIntExtra(StringDecryptor.decode(""), 0);
        }
    }

    public static class BatteryLevel {
        static int batteryLevel = -1;

        public static int getBatteryLevel() {
            if (batteryLevel == -1) {
                Intent intent = bbase.getAppContext().getApplicationContext().registerReceiver(null, new IntentFilter(StringDecryptor.decode("")));
                if (intent != null) {
                    batteryLevel = intent.getIntExtra(StringDecryptor.decode(""), 0);
                }
            }
            return batteryLevel;
        }
    }
}
