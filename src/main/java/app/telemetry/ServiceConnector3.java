/*
 * Receives a service binder on bind and is called again when the binding ends.
 */
package app.telemetry;

import android.os.IBinder;

public interface ServiceConnector3 {
    void bindService(IBinder b);
    void unbindService();
}
