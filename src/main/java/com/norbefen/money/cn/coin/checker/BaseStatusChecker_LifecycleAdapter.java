/*
 * Routes lifecycle events to BaseStatusChecker's annotated hooks so the androidx lifecycle runtime
 * can call them without reflection. Only ON_CREATE, ON_RESUME, ON_PAUSE and ON_DESTROY reach the
 * checker, and any other event does nothing.
 */
package com.norbefen.money.cn.coin.checker;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import app.telemetry.StringDecryptor;

public class BaseStatusChecker_LifecycleAdapter implements GeneratedAdapter {
    final BaseStatusChecker checker;

    BaseStatusChecker_LifecycleAdapter(BaseStatusChecker checker) {
        this.checker = checker;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // No hook is bound to ON_ANY, so the any-event pass returns at once.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            if (hasLogger) {
                // With a logger, a hook runs only if approveCall accepts it. The logger records
                // calls by method name, so one event cannot invoke the same method twice when
                // several adapters dispatch it.
                if (!logger.approveCall(StringDecryptor.decode(""), 2)) {
                    return;
                }
            }
            this.checker.onCreate(owner);
        } else if (event == Lifecycle.Event.ON_RESUME) {
            if (hasLogger) {
                if (!logger.approveCall(StringDecryptor.decode(""), 2)) {
                    return;
                }
            }
            this.checker.onResume(owner);
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            if (hasLogger) {
                if (!logger.approveCall(StringDecryptor.decode(""), 2)) {
                    return;
                }
            }
            this.checker.onPause(owner);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            if (hasLogger) {
                if (!logger.approveCall(StringDecryptor.decode(""), 2)) {
                    return;
                }
            }
            this.checker.onDestroy(owner);
        }
    }
}
