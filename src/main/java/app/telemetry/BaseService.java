/*
 * Base Android service that routes both startService intents and binder calls into a single
 * onGetIntent hook. onStartCommand and onStart are final. Subclasses override onGetIntent to
 * handle intents and onGetStartMode to choose what onStartCommand returns, while onBind hands out
 * one lazily built IIntentService binder.
 */
package app.telemetry;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

public abstract class BaseService extends Service {

    private IIntentService.Stub binder;

    protected final String cls = getClass().getName();

    @Override
    public void onCreate() {
        super.onCreate();
        MainThreadHelper.logDebug(StringDecryptor.decode("") + cls);
    }

    @Override
    public IBinder onBind(Intent intent) {
        MainThreadHelper.logDebug(StringDecryptor.decode("") + cls);
        return getBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainThreadHelper.logDebug(StringDecryptor.decode("") + cls);
    }

    @Override
    public final void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        MainThreadHelper.logDebug(cls + StringDecryptor.decode("") + intent);
        super.onStartCommand(intent, flags, startId);
        // The intent is handled first, then onStartCommand returns whatever onGetStartMode chooses
        // for it.
        onGetIntent(intent);
        return onGetStartMode(intent);
    }

    /**
     * Receives intents from 'onStartCommand' and from the binder.
     */
    public void onGetIntent(Intent intent) {
        MainThreadHelper.logDebug(cls + StringDecryptor.decode("") + intent);
    }

    /**
     * get the binder of this service. It is called in method 'onBind'.
     */
    protected IIntentService.Stub getBinder() {
        // Built on the first bind and reused afterwards, so every client gets the same stub for
        // the service's lifetime.
        if (null == binder) {
            binder = new IIntentService.Stub() {

                @Override
                public void sendIntent(Intent intent) throws RemoteException {
                    onGetIntent(intent);
                }
            };
        }
        return binder;
    }

    /**
     * Its result is returned by method 'onStartCommand'.
     */
    public int onGetStartMode(Intent intent) {
        // 0 equals Service.START_STICKY_COMPATIBILITY.
        return 0;
    }

}
