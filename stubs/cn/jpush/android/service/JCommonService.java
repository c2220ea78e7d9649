// Stand-in for JPush core's common service (cn.jpush.android.service.JCommonService), which no registry serves:
// the base an app's own service extends to host the core; the core finds it in the manifest and binds it. This app
// declares none, and the stand-in offers no binder.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
