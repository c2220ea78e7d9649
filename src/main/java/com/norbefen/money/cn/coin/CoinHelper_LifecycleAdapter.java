/*
 * Forwards lifecycle events to CoinHelper: ON_CREATE calls onCreate and ON_DESTROY calls
 * onDestroy, and any other event is ignored.
 */
package com.norbefen.money.cn.coin;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import app.telemetry.StringDecryptor;

public class CoinHelper_LifecycleAdapter implements GeneratedAdapter {
    final CoinHelper helper;

    CoinHelper_LifecycleAdapter(CoinHelper coinHelper) {
        this.helper = coinHelper;
    }

    @Override // androidx.lifecycle.GeneratedAdapter
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean z, MethodCallsLogger methodCallsLogger) {
        // A set flag returns without calling anything, so only the pass for the specific event
        // reaches the helper.
        if (z) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // When a logger is given, approveCall gates the call so the same handler does not run
            // twice for one event; a null logger lets the call through.
            if (methodCallsLogger != null) {
                if (!methodCallsLogger.approveCall(StringDecryptor.decode(""), 2)) {
                    return;
                }
            }
            this.helper.onCreate(lifecycleOwner);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            if (methodCallsLogger != null) {
                if (!methodCallsLogger.approveCall(StringDecryptor.decode(""), 2)) {
                    return;
                }
            }
            this.helper.onDestroy(lifecycleOwner);
        }
    }
}
