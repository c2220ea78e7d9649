// Stand-in for vivo push's client config (com.vivo.push.cache.ClientConfigManagerImpl), which no registry serves: the
// push service hands the config; none runs here, so push keeps the SDK's default (on) and debugging is off.
package com.vivo.push.cache;

import android.content.Context;

import com.vivo.push.util.PushCache;

public final class ClientConfigManagerImpl {
    private static ClientConfigManagerImpl instance;
    private final Context context;

    private ClientConfigManagerImpl(Context context) {
        this.context = context;
    }

    public static synchronized ClientConfigManagerImpl getInstance(Context context) {
        if (instance == null) {
            instance = new ClientConfigManagerImpl(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isEnablePush() {
        return true;
    }

    public boolean isDebug() {
        return false;
    }

    public boolean isDebug(int status) {
        return false;
    }

    public void clearPush() {
        PushCache.getInstance(context).clear();
    }
}
