/*
 * Routes lifecycle events to the application: ON_START calls onAppForeground, ON_STOP calls
 * onAppBackground, and all other events do nothing.
 */
package com.norbefen.money.cn.app;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import app.telemetry.StringDecryptor;

public class WKApplication_LifecycleAdapter implements GeneratedAdapter {
    final WKApplication app;

    WKApplication_LifecycleAdapter(WKApplication app) {
        this.app = app;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        int hasLogger;
        if (logger != null) {
            hasLogger = 1;
        } else {
            hasLogger = 0;
        }
        // Calls flagged onAny are dropped, because no handler here listens to every event.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // When a logger is present it must approve the call first, which keeps the same
            // handler from running twice for one event. With no logger the handler always runs.
            if (hasLogger == 0 || logger.approveCall(StringDecryptor.decode(""), 1)) {
                app.onAppForeground();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP && (hasLogger == 0 || logger.approveCall(StringDecryptor.decode(""), 1))) {
            app.onAppBackground();
        }
    }
}
