/*
 * Binds to the remote push service and sends commands over its binder interface. bind starts an
 * explicit, auto-creating binding and then blocks until BinderWaiter delivers the binder, so it
 * must not run on the main thread, where Android delivers the connection callback. transmit wraps
 * the JSON payload in a bundle and attaches a CommandCallback to receive the reply.
 */
package cn.jpush.android.transport;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import cn.asus.push.DataBuffer;

import app.telemetry.PushService;
import app.shared.lib.support.ServiceStub;
import app.telemetry.StringDecryptor;
import cn.jpush.android.core.PushCore;
import cn.jpush.android.logging.Logger2;

final public class ServiceTransport extends PushTransport {

    /**
     * Set by bind once connected and cleared by BinderWaiter on disconnect; while it is null, no
     * command can be sent.
     */
    PushService remoteService = null;

    @Override
    public final boolean isBound() {
        if (null == remoteService) {
            return false;
        }
        // Also false when the service process has died while the reference is still held.
        return remoteService.asBinder().isBinderAlive();
    }

    @Override
    public final boolean bind() {
        // a bind is already in progress
        if (connecting.get()) {
            Logger2.debugMessage(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            return false;
        }
        // The flag is static in PushTransport, so at most one bind is under way across all
        // transports; on success BinderWaiter clears it, not this method.
        connecting.set(true);
        try {
            Intent intent = new Intent();
            intent.setComponent(
                    new ComponentName(PushCore.serviceName, StringDecryptor.decode("")));
            BinderWaiter binderWaiter = new BinderWaiter(this);
            boolean isBindSuccess = PushCore.appContext.bindService(intent, binderWaiter,
                    Context.BIND_AUTO_CREATE);
            Logger2.debugMessage(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + isBindSuccess);
            if (!isBindSuccess) {
                connecting.set(false);
            } else {
                // Waits with no timeout until onServiceConnected queues a binder.
                IBinder binder = binderWaiter.binderQueue.take();
                remoteService = ServiceStub.asInterface(binder);
            }
            return isBindSuccess;
        } catch (Throwable exp) {
            Logger2.errorMessage(StringDecryptor.decode(""),
                    StringDecryptor.decode(
                            "") + exp);
            connecting.set(false);
            return false;
        }
    }

    @Override
    public final void transmit(String action, final String message) {
        if (null == remoteService) {
            Logger2.errorMessage(StringDecryptor.decode(""),
                    StringDecryptor.decode("")
            );
            return;
        }
        try {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecryptor.decode(""), message);
            DataBuffer buffer = new DataBuffer(action, bundle);
            // A new callback is made for each command, and its replies arrive in
            // CommandCallback.call.
            remoteService.sendWithCallback(buffer, new CommandCallback());
        } catch (Throwable exception) {
            Logger2.errorMessage(StringDecryptor.decode(""),
                    StringDecryptor.decode(
                            "") + exception);
        }
    }
}
