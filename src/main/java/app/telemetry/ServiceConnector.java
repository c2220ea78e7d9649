/*
 * Binds to the remote cache service and tracks the connection in static volatile fields shared
 * with ConnectionListener and ConnectTimeoutTask. ensureConnected starts a bind unless it is
 * already connected or a bind has failed. It can also block the caller on a latch until the
 * listener reports a connect or disconnect, or a timeout passes. bindRemoteService uses the
 * connecting flag to refuse overlapping attempts, and the listener or a ten-second task clears it.
 */
package app.telemetry;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import anet.channel.util.ALog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ServiceConnector {

    static volatile IRemoteCacheService remoteService;
    static volatile boolean connecting;
    /**
     * Set when bindService returns false. Only a successful connection clears it, so until then
     * every ensureConnected call returns at once.
     */
    static volatile boolean bindFailed;
    static volatile CountDownLatch connectLatch;
    static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static ServiceConnection connection = new ConnectionListener();

    public static void ensureConnected(Context context, boolean synInit) {
        if(remoteService != null) {
            return;
        }
        if(bindFailed) {
            return;
        }
        bindRemoteService(context);
        if(!bindFailed && synInit) {
            try {
                synchronized (ServiceConnector.class) {
                    // Checked again under the class lock, so a connection that arrived during
                    // binding skips the wait.
                    if (remoteService != null) {
                        return;
                    }

                    if (connectLatch == null) {
                        connectLatch = new CountDownLatch(1);
                    }
                }
                ALog.i(StringDecryptor.decode(""), StringDecryptor.decode(""), null);
                // Waits up to NetworkConfig.getRequestLimit() seconds. Either outcome only logs,
                // so remoteService may still be null afterwards.
                if(connectLatch.await(NetworkConfig.getRequestLimit(), TimeUnit.SECONDS)) {
                    ALog.i(StringDecryptor.decode(""), StringDecryptor.decode(""), null );
                }else {
                    ALog.i(StringDecryptor.decode(""), StringDecryptor.decode(""), null);
                }
            }catch (InterruptedException e) {
                ALog.e(StringDecryptor.decode(""), StringDecryptor.decode(""), null);
            }
        }
    }

    private static void bindRemoteService(Context ctx) {
        if (ALog.isPrintLog(2)) {
            ALog.i(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + ctx + StringDecryptor.decode("")
                    + bindFailed + StringDecryptor.decode("") + connecting, null);
        }
        if (ctx == null) {
            return;
        }
        if (bindFailed) {
            return;
        }
        if (connecting) {
            return;
        }
        connecting = true;
        Intent i = new Intent(ctx, CacheService.class);
        i.setAction(IRemoteCacheService.class.getName());
        i.addCategory(StringDecryptor.decode(""));
        // A false result means no connection callback will follow, so connecting is reset at once.
        bindFailed = !ctx.bindService(i, connection, Context.BIND_AUTO_CREATE);
        if (bindFailed) {
            connecting = false;
            ALog.w(StringDecryptor.decode(""), StringDecryptor.decode(""), null);
        }
        // Posted even after a failed bind. The task only acts if connecting is still set.
        mainHandler.postDelayed(new ConnectTimeoutTask(), 10000);
    }
}
