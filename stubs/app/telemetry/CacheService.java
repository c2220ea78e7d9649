// Stand-in for Taobao's network SDK (its remote cache service under this name), which no file declares and no registry serves: there is no remote cache on this machine, so it hands out no binder.
package app.telemetry;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class CacheService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
