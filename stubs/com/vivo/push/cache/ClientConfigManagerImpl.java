// Stand-in for vivo push's client config (com.vivo.push.cache.ClientConfigManagerImpl), which no registry serves: the
// push service hands the config; none runs here, so push keeps the SDK's default: on.
package com.vivo.push.cache;

import android.content.Context;

public final class ClientConfigManagerImpl {
    private static ClientConfigManagerImpl instance;

    private ClientConfigManagerImpl() {
    }

    public static synchronized ClientConfigManagerImpl getInstance(Context context) {
        if (instance == null) {
            instance = new ClientConfigManagerImpl();
        }
        return instance;
    }

    public boolean isEnablePush() {
        return true;
    }
}
