/*
 * Connection listener that hands the service binder from Android's connection callback to
 * ServiceTransport.bind, which waits on binderQueue. Both callbacks clear the shared connecting
 * flag so that a new bind may start, and a disconnect also drops the owner's remote service so
 * that isBound reports false.
 */
package cn.jpush.android.transport;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

import app.telemetry.StringDecryptor;
import cn.jpush.android.logging.Logger2;

final class BinderWaiter implements ServiceConnection {

    final ServiceTransport owner;
    public final LinkedBlockingQueue<IBinder> binderQueue;

    BinderWaiter(ServiceTransport owner) {
        this.owner = owner;
        // Capacity one: bind takes a single binder per connection, and a second put before that
        // take would block the callback.
        binderQueue = new LinkedBlockingQueue<>(1);
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            PushTransport.connecting.set(false);
            Logger2.debugMessage(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + componentName);
            if (null != iBinder) {
                binderQueue.put(iBinder);
            } else {
                Logger2.errorMessage(StringDecryptor.decode(""),
                        StringDecryptor.decode(
                                ""));
            }
        } catch (Throwable e) {
            // NOOP
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        PushTransport.connecting.set(false);
        owner.remoteService = null;
        Logger2.errorMessage(StringDecryptor.decode(""),
                StringDecryptor.decode("") + componentName);
    }

}
