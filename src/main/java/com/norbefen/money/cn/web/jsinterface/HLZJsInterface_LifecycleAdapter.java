/*
 * Passes lifecycle events on to the JS interface object. The lifecycle runtime calls callMethods
 * for each event, and only ON_DESTROY on the pass where onAny is false leads to
 * destroyJsInterface.
 */
package com.norbefen.money.cn.web.jsinterface;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import app.telemetry.StringDecryptor;

public class HLZJsInterface_LifecycleAdapter implements GeneratedAdapter {
    final HLZJsInterface jsInterface;

    HLZJsInterface_LifecycleAdapter(HLZJsInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = (logger != null);
        // The onAny pass has nothing to run here, so it returns at once.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            // Without a logger the call always runs. With a logger, approveCall decides, which
            // keeps destroyJsInterface from running twice for the same event.
            if (!hasLogger || logger.approveCall(StringDecryptor.decode(""), 1)) {
                jsInterface.destroyJsInterface();
            }
        }
    }
}
