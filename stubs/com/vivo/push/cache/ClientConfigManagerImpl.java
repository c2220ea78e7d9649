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

    /** Debugging is on only when the push service's config says so: no config here. */
    public boolean isDebug() {
        return false;
    }

    public boolean isDebug(int status) {
        return false;
    }

    /** Drops the push config the service handed: none is held. */
    public void clearPush() {
    }
}
