/*
 * Delivers intents to AppService subclasses by binding to them instead of starting them. For each
 * component it keeps a ServiceConnectionHolder in a concurrent map. While no binder is connected,
 * intents wait in the holder's queue and bindService is called; onServiceConnected then drains the
 * queue through IIntentService.sendIntent. Once connected, intents go straight to the binder, and
 * a disconnect clears only the binder, so the next send rebinds through the same holder.
 */
package app.telemetry;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class BoundServiceSender extends AbstractIntentSender {

    private static final String LOG_TAG = StringDecryptor.decode("");

    /**
     * <service component name, connection>
     */
    private ConcurrentHashMap<ComponentName, ServiceConnectionHolder> connections = new ConcurrentHashMap<>();

    @Override
    public void send(Context context, Class<? extends AppService> serviceClass) {
        bindAndSend(context, serviceClass, null);
    }

    @Override
    public void send(Context context, Intent intent) {
        // Binds with the caller's intent and a connection whose callbacks are empty, so no binder
        // is kept and the intent reaches the service only through onBind, not onGetIntent.
        context.bindService(intent, defaultConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * With a null intent this only makes sure a binding exists: an explicit component intent is
     * built for bindService and nothing is queued. A non-null intent is queued and also used as
     * the bind intent while unbound, or sent over the binder at once when connected. Every call
     * made before the connection completes calls bindService again.
     */
    private void bindAndSend(Context context, Class<? extends AppService> serviceClass, Intent intent) {
        Context appContext = context.getApplicationContext();
        ComponentName componentName = new ComponentName(appContext, serviceClass);
        ServiceConnectionHolder holder = getConnection(componentName);
        if (holder == null || holder.getBinder() == null) {
            IntentRouter.logDebug(LOG_TAG, StringDecryptor.decode(""));
            if (holder == null) {
                holder = new ServiceConnectionHolder();
                putConnection(componentName, holder);
            }
            if (intent == null) {
                intent = new Intent();
                intent.setComponent(componentName);
            } else {
                holder.enqueue(intent);
            }
            appContext.bindService(intent, holder, Context.BIND_AUTO_CREATE);
        } else {
            IntentRouter.logDebug(LOG_TAG, StringDecryptor.decode(""));
            // When already connected, a null intent has nothing to deliver, so the call does
            // nothing.
            if (intent != null) {
                try {
                    holder.getBinder().sendIntent(intent);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs from onServiceConnected: it registers the holder again, then drains pending intents in
     * arrival order. An intent whose remote call fails is logged and dropped, not queued again.
     */
    private void onConnected(ComponentName componentName, ServiceConnectionHolder connection) {
        IntentRouter.logDebug(LOG_TAG, StringDecryptor.decode(""));
        putConnection(componentName, connection);
        IIntentService binder = connection.getBinder();
        Intent intentToSend;
        while ((intentToSend = connection.getPendingIntents().poll()) != null) {
            try {
                binder.sendIntent(intentToSend);
            } catch (RemoteException e) {
                e.printStackTrace();
                IntentRouter.logInfo(LOG_TAG, StringDecryptor.decode("") + intentToSend);
            }
        }
        IntentRouter.logDebug(LOG_TAG, StringDecryptor.decode(""));
    }

    private void onDisconnected(ComponentName componentName) {
        IntentRouter.logDebug(LOG_TAG, StringDecryptor.decode(""));
        clearConnection(componentName);
    }

    /**
     * Null names are logged and ignored, since ConcurrentHashMap rejects null keys.
     */
    private void putConnection(ComponentName componentName, ServiceConnectionHolder connection) {
        if (componentName == null) {
            IntentRouter.logInfo(LOG_TAG, StringDecryptor.decode(""));
            return;
        }
        connections.put(componentName, connection);
    }

    /**
     * Leaves the holder in the map so a later bindAndSend reuses it and its queue; only the binder
     * is cleared.
     */
    private void clearConnection(ComponentName componentName) {
        ServiceConnectionHolder connection = getConnection(componentName);
        if (connection != null) {
            connection.setBinder(null);
        }
    }

    private ServiceConnectionHolder getConnection(ComponentName componentName) {
        if (componentName == null) {
            return null;
        }
        return connections.get(componentName);
    }

    /**
     * ServiceConnection for one component; it holds the current binder (null while disconnected)
     * and the intents waiting for it.
     */
    class ServiceConnectionHolder implements ServiceConnection {

        private int bindCount = 0;

        IIntentService binder;

        /**
         * A concurrent queue, because intents may be added by sending threads and drained in the
         * connection callback on another thread.
         */
        private final ConcurrentLinkedQueue<Intent> pendingIntents = new ConcurrentLinkedQueue<>();

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            binder = IIntentService.Stub.asInterface(iBinder);
            onConnected(componentName, this);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            binder = null;
            onDisconnected(componentName);
        }

        /**
         * A dead binding is handled the same way as a disconnect.
         */
        @Override
        public void onBindingDied(ComponentName name) {
            binder = null;
            onDisconnected(name);
        }

        IIntentService getBinder() {
            return binder;
        }

        void setBinder(IIntentService iBinder) {
            this.binder = iBinder;
        }

        void enqueue(Intent intent) {
            pendingIntents.add(intent);
        }

        public ConcurrentLinkedQueue<Intent> getPendingIntents() {
            return pendingIntents;
        }

    }

    // No-op connection used when binding a service for send(Context, Intent)
    private ServiceConnection defaultConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

}
