/*
 * Sends by calling startService on the given context; IntentRouter uses this sender below API 26.
 */
package app.telemetry;

import android.content.Context;
import android.content.Intent;

public class ServiceIntentSender extends AbstractIntentSender {
    private static final String LOG_TAG = StringDecryptor.decode("");


    @Override
    public void send(Context context, Class<? extends AppService> serviceClass) {
        startServiceSafely(context, new Intent(context, serviceClass));
    }

    @Override
    public void send(Context context, Intent intent) {
        startServiceSafely(context, intent);
    }

    /**
     * SecurityException and IllegalStateException are printed and swallowed, so a refused start
     * just drops the intent; other exceptions reach the caller.
     */
    private void startServiceSafely(Context context, Intent intent) {
        try {
            context.startService(intent);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

}
