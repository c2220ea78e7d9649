/*
 * Contract for sending to an AppService either by its class or with a prepared Intent.
 */
package app.telemetry;

import android.content.Context;
import android.content.Intent;

public interface IntentSender {

    void send(Context context, Class<? extends AppService> serviceClass);

    void send(Context context, Intent intent);

}
