/*
 * Receives the bind callbacks for the remote cache service, updates ServiceConnector's shared
 * fields and releases any thread waiting on its latch.
 */
package app.telemetry;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import anet.channel.util.ALog;

final class ConnectionListener implements ServiceConnection {

    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (ALog.isPrintLog(2)) {
            ALog.i(StringDecryptor.decode(""), StringDecryptor.decode(""), null);
        }
        // Clearing both fields lets a later ensureConnected bind again. The countdown wakes any
        // waiters even though no service is available.
        ServiceConnector.remoteService = null;
        ServiceConnector.connecting = false;
        if(ServiceConnector.connectLatch != null) {
            ServiceConnector.connectLatch.countDown();
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (ALog.isPrintLog(2)) {
            ALog.i(StringDecryptor.decode(""), StringDecryptor.decode(""), null);
        }
        // The service is set and the latch counted down under the class lock, the same lock
        // ensureConnected holds while it checks the service and creates the latch.
        synchronized(ServiceConnector.class) {
            ServiceConnector.remoteService = IRemoteCacheService.Stub.asInterface(service);
            if(ServiceConnector.connectLatch != null) {
                ServiceConnector.connectLatch.countDown();
            }
        }
        ServiceConnector.bindFailed = false;
        ServiceConnector.connecting = false;
    }
}
