package app.telemetry;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 *
 * Specific implementation that directly starts the service
 */

public class DirectDispatcher implements Dispatcher {

    private static final String TAG = StringDecryptor.decrypt("");

    /**
     *
     * @param context The source context
     * @param serviceClass The service class
     */
    @Override
    public void dispatch(Context context, Class<? extends ReceiverService> serviceClass) {
        // start the service directly
        {
            startServiceSafely(context, new Intent(context, serviceClass));
        }
    }

    /**
     *
     * @param context The context
     * @param serviceClass The service class
     * @param intent The intent
     */
    @Override
    public void dispatch(Context context, Class<? extends ReceiverService> serviceClass, Intent intent) {
        ComponentName netComponent = intent.getComponent();

        // if the class is not the same, it must be wrong
        if (netComponent == null || !serviceClass.getName().equals(netComponent.getClassName())) {
            Log.i(TAG, StringDecryptor.decrypt("") + netComponent + StringDecryptor.decrypt("") + serviceClass);
            return;
        }

        {
            startServiceSafely(context, intent);
        }
    }

    private void startServiceSafely(Context context, Intent intent){
        try {
            context.startService(intent);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

}
