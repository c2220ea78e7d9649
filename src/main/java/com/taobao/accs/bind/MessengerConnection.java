/*
 * Carries an Intent to a bound service through a Messenger: once binding completes, the intent
 * goes into a Message's data bundle and is sent. ServiceLauncher creates one per bind call,
 * passing the application context that later unbinds it.
 */
package com.taobao.accs.bind;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import com.taobao.accs.utl.ALog;

import app.telemetry.StringDecryptor;

final class MessengerConnection implements ServiceConnection {
    final Intent intent;
    final boolean unbindAfterSend;
    final Context context;

    MessengerConnection(Intent intent, boolean unbindAfterSend, Context context) {
        super();
        this.intent = intent;
        this.unbindAfterSend = unbindAfterSend;
        this.context = context;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        ALog.d(ServiceLauncher.TAG, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), name.toString());
        Messenger messenger = new Messenger(service);
        Message msg = new Message();

        try {
            msg.getData().putParcelable(StringDecryptor.decrypt(""), intent);
            // A failure while building or sending is only logged, and the finally block still
            // unbinds when asked to, so a failed send does not keep the binding alive.
            messenger.send(msg);
        } catch (Exception e) {
            ALog.e(ServiceLauncher.TAG, StringDecryptor.decrypt(""), e.toString());
        } finally {
            if (unbindAfterSend) {
                context.unbindService(this);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        ALog.d(ServiceLauncher.TAG, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), name.toString());
        // Unbinds even when unbindAfterSend was false, so a binding kept after sending ends here
        // once the service drops.
        context.unbindService(this);
    }
}
