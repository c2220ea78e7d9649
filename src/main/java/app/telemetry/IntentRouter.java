/*
 * Process-wide entry point for sending intents to AppService subclasses. The singleton picks its
 * sender once: a BoundServiceSender on API 26 and later, a ServiceIntentSender before that. Both
 * send forms are forwarded to it.
 */
package app.telemetry;

import android.content.Context;
import android.content.Intent;

public class IntentRouter extends MainThreadHelper implements IntentSender {

    private static final String LOG_TAG = StringDecryptor.decode("");

    private static final IntentRouter INSTANCE = new IntentRouter();

    protected IntentSender sender;

    public static IntentRouter getInstance() {
        return INSTANCE;
    }

    private IntentRouter() {
        if (isOreoOrLater()) {
            sender = new BoundServiceSender();
            logDebug(StringDecryptor.decode(""));
        } else {
            sender = new ServiceIntentSender();
        }
    }

    @Override
    public void send(final Context context, final Class<? extends AppService> serviceClass) {
        // Class-based sends run on the main thread: at once when already there, otherwise posted
        // and performed later.
        runOnMainThread(new MainThreadTask() {
            @Override
            public void run() {
                super.run();
                sender.send(context, serviceClass);
            }
        });
    }

    @Override
    public void send(Context context, Intent intent) {
        // Runs on the caller's thread with no hop to the main thread.
        sender.send(context, intent);
    }
}
