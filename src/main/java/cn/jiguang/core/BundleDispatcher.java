/*
 * Routes a numeric command to JCoreManager: 4096 reports one value from extras as event 9, 36864
 * passes the whole extras as event 52, and 4098 initialises the core. Only 4096 and 4098 return a
 * Bundle, which is always empty. Command 36864, unknown commands and any caught Throwable, which
 * is logged, return null.
 */
package cn.jiguang.core;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.api.JCoreManager;

import app.telemetry.StringDecryptor;

public final class BundleDispatcher {
    public static Bundle dispatch(Context context, int command, Bundle extras) {
        try {
            Bundle result = new Bundle();
            switch (command) {
                case 4096:
                    Object value;
                    if (extras != null && (value = extras.get(StringDecryptor.decode(""))) != null) {
                        JCoreManager.onEvent(context, null, 9, value.toString(), null);
                    }
                    return result;
                case 36864:
                    JCoreManager.onEvent(context, null, 52, null, extras);
                    return null;
                case 4098:
                    JCoreManager.init(context);
                    return result;
                default:
                    return null;
            }
        } catch (Throwable e) {
            Logger2.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e);
            return null;
        }
    }
}
