package bbab.daemon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.telemetry.StringDecryptor;
import app.telemetry.UsageTracker;

public class SwitchReceiver extends BroadcastReceiver
{
    public static final String EXTRA_KEY = StringDecryptor.decode("");
    public static final String ACTION_DEBUG_TOGGLE = StringDecryptor.decode("");

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (!UsageTracker.isInitialized()) return;
        if (UsageTracker.isDebug())
        {
            Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + UsageTracker.config);
            Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + intent.getStringExtra(EXTRA_KEY));
        }
        String action = intent.getAction();
        if (ACTION_DEBUG_TOGGLE.equals(action))
        {
            String value = intent.getStringExtra(EXTRA_KEY);
            UsageTracker.setEnabled(StringDecryptor.decode("").equals(value) ? true : false);
        }
    }
}
