package app.telemetry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 *
 * Base service that receives intents dispatched to it by broadcast.
 */
public abstract class ReceiverService extends BaseService {

    public static final String TAG = StringDecryptor.decode("");
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent purposeless) {
            MainThreadHelper.logDebug(StringDecryptor.decode("") + cls);
            Intent intent = (Intent) purposeless.getParcelableExtra(StringDecryptor.decode(""));
            MainThreadHelper.logDebug(StringDecryptor.decode("") + intent + cls);
            if (intent == null) {
                MainThreadHelper.logInfo(StringDecryptor.decode("") + intent);
                return;
            }

            intent.setExtrasClassLoader(getClassLoader());

            onGetIntent(intent);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(PackageNameHelper.getPackageName(this) + StringDecryptor.decode("") + getClass().getName());
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
}
