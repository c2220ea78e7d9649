/*
 * Keeps the latest battery percentage: a receiver registered at construction recomputes it from
 * level and scale on each matching broadcast. getBatteryLevel returns 0 until the first broadcast,
 * and a failed registration is swallowed, leaving it at 0.
 */
package app.telemetry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

class BatteryMonitor {

    private int batteryLevel;

    BatteryMonitor(Context context) {
        try {
            registerReceiver(context);
        } catch (Throwable t) {
        }
    }

    private void registerReceiver(Context context) {
        context.registerReceiver(new BatteryReceiver(), new IntentFilter(StringDecryptor.decode("")));
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (StringDecryptor.decode("").equals(intent.getAction())) {
                int level = intent.getIntExtra(StringDecryptor.decode(""), 0);
                int scale = intent.getIntExtra(StringDecryptor.decode(""), 100);
                // Example: level 45 with scale 50 gives 100*45/50 = 90; a missing scale defaults
                // to 100, so level is then taken as a percent.
                batteryLevel = (int) (100.0f * (float) level / (float) scale);
            }
        }
    }
}
