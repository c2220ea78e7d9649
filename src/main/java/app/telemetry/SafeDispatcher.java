package app.telemetry;

import android.content.Context;
import android.content.Intent;

/**
 *
 * Dispatcher that picks a binding or a direct implementation by Android version
 * and runs every dispatch as a main thread task
 */

public class SafeDispatcher extends MainThreadHelper implements Dispatcher {
    protected Dispatcher delegate;

    private static final SafeDispatcher INSTANCE = new SafeDispatcher();

    public static SafeDispatcher isMainThread() {
        return INSTANCE;
    }

    private SafeDispatcher() {
        if (isOreoOrLater()) {
            delegate = new BindingDispatcher();
            logDebug(StringDecryptor.decode(""));
        } else {
            delegate = new DirectDispatcher();
        }
    }

    private static final String TAG4 = StringDecryptor.decode("");

    /**
     *
     * @param context The source context
     * @param serviceClass The service class
     */
    @Override
    public void dispatch(final Context context, final Class<? extends ReceiverService> serviceClass) {
        runOnMainThread(new MainThreadTask() {
            @Override
            public void run() {
                super.run();
                delegate.dispatch(context, serviceClass);
            }
        });
    }

    /**
     *
     * @param context The context
     * @param serviceClass The service class
     * @param intent The intent
     */
    @Override
    public void dispatch(final Context context, final Class<? extends ReceiverService> serviceClass, final Intent intent) {
        runOnMainThread(new MainThreadTask() {
            @Override
            public void run() {
                super.run();
                delegate.dispatch(context, serviceClass, intent);
            }
        });
    }
}
