/*
 * Receives the binding callbacks for the data share service that Launcher.startDataShare binds. On
 * connection, it wraps the binder as an IDataShare proxy and passes it to DataShare together with
 * the current process name. It then initialises JCoreManager if the application context has
 * already been stored. Disconnection is only logged.
 */
package cn.jiguang.bootstrap;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.jiguang.appinfo.ServiceRouter;
import cn.jiguang.log.Logger2;
import cn.jiguang.android.IDataShare;
import cn.jiguang.api.JCoreManager;
import cn.jiguang.internal.JConstants;
import cn.jpush.android.service.DataShare;

import app.telemetry.StringDecryptor;

final class DataShareConnection implements ServiceConnection {

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        Logger2.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + name);
        Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

        try {
            // Conversion of the binder and the process name lookup both run inside the try, so a
            // failure is logged instead of being thrown out of a main-thread binding callback.
            DataShare.init(IDataShare.Stub.asInterface(service),
                    ServiceRouter.getProcessName(JConstants.getAppContext(null)));

            // startDataShare stores this context before calling bindService, so it is normally set
            // by now; the check keeps a null context away from JCoreManager.init.
            if (JConstants.mApplicationContext != null) {
                JCoreManager.init(JConstants.mApplicationContext);
            }
        } catch (Throwable t) {
            Logger2.error(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") + t);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // No state is cleared here, so Launcher's cached serviceStarted result stays true after a
        // disconnect.
        Logger2.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + name);
    }
}
