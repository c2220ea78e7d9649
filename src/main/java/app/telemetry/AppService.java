/*
 * Concrete service that inherits all intent handling from BaseService and makes onBind final, so
 * subclasses cannot change the binder.
 */
package app.telemetry;

import android.content.Intent;
import android.os.IBinder;

public class AppService extends BaseService {
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }
}
