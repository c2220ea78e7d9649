/*
 * Routes lifecycle events to PopupAdHelper's handlers. callMethods maps ON_CREATE, ON_START,
 * ON_STOP and ON_DESTROY to the matching helper method and returns without doing anything for any
 * other event.
 */
package com.norbefen.money.cn.ad;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import app.telemetry.StringDecryptor;

public class PopupAdHelper_LifecycleAdapter implements GeneratedAdapter {

    final PopupAdHelper helper;

    PopupAdHelper_LifecycleAdapter(PopupAdHelper helper) {
        this.helper = helper;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        // With no logger, every matched event calls its handler directly. With a logger, each call
        // runs only if approveCall accepts it under call type 1.
        boolean hasLogger = logger != null;
        // The helper has no ON_ANY handler, so the catch-all pass does nothing.
        if (onAny) {
            return;
        }
        // Each branch returns after its event, so at most one handler runs per call.
        if (event == Lifecycle.Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall(StringDecryptor.decode(""), 1)) {
                helper.onCreate();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall(StringDecryptor.decode(""), 1)) {
                helper.onStart();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall(StringDecryptor.decode(""), 1)) {
                helper.onStop();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall(StringDecryptor.decode(""), 1)) {
                helper.onDestroy();
            }
            return;
        }
    }
}
