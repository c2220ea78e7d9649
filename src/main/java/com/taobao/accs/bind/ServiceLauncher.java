/*
 * Picks how an intent reaches its service based on the current process. The main process binds and
 * leaves delivery to a MessengerConnection, while any other process calls startService. Null input
 * and launch failures are logged rather than thrown.
 */
package com.taobao.accs.bind;

import android.content.Context;
import android.content.Intent;

import com.taobao.accs.utl.ALog;
import app.telemetry.ProcessUtils2;

import app.telemetry.StringDecryptor;

/*
 * Delivers an intent to a service, either by binding to it and sending the intent
 * over a Messenger, or by starting the service directly.
 */
public class ServiceLauncher {

    public static final String TAG = ServiceLauncher.class.getSimpleName();

    public static void launch(Context context, Intent intent, boolean unbund) {
        if (context == null || intent == null) {
            ALog.e(TAG, StringDecryptor.decrypt(""));
            return;
        }

        // The connection later unbinds through this same application context.
        Context appContext = context.getApplicationContext();

        try {
            if (ProcessUtils2.isMainProcess(appContext)) {
                ALog.i(TAG, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), intent.toString());
                // BIND_AUTO_CREATE starts the service if it is not running, and the unbund flag
                // decides whether the connection unbinds right after sending.
                appContext.bindService(intent, new MessengerConnection(intent, unbund, appContext), Context.BIND_AUTO_CREATE);
            } else {
                ALog.i(TAG, StringDecryptor.decrypt(""));
                appContext.startService(intent);
            }
        } catch (Exception e) {
            ALog.e(TAG, StringDecryptor.decrypt(""), e.toString());
            e.printStackTrace();
        }
    }
}
