/*
 * Forwards lifecycle events from a LifecycleOwner to the wrapped OfflineCoinHelper. Calls flagged
 * onAny are ignored, and only ON_DESTROY leads to a call, which is onDestroy() on the helper.
 */
package com.norbefen.money.cn.main;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import app.telemetry.StringDecryptor;

public class OfflineCoinHelper_LifecycleAdapter implements GeneratedAdapter {
    final OfflineCoinHelper mReceiver;

    OfflineCoinHelper_LifecycleAdapter(OfflineCoinHelper offlineCoinHelper) {
        this.mReceiver = offlineCoinHelper;
    }

    @Override // androidx.lifecycle.GeneratedAdapter
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean onAny, MethodCallsLogger methodCallsLogger) {
        boolean hasLogger = methodCallsLogger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Without a MethodCallsLogger, onDestroy() runs on every ON_DESTROY. With a logger, it
            // runs only if approveCall accepts this call, which is passed with type 1.
            if (!hasLogger || methodCallsLogger.approveCall(StringDecryptor.decode(""), 1)) {
                this.mReceiver.onDestroy();
            }
        }
    }
}
