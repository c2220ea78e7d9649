// Stand-in for the naga ad SDK's receiver of its remote config (com.daltedex.ads.naga.internal.ConfigCallback, served by
// no registry): the settings a config is read against, the fetch under way, and the last config loaded (null when the
// server gave none).
package com.daltedex.ads.naga.internal;

public class ConfigCallback {
    public Object settings;
    public Runnable pendingTask;
    public ConfigResponse config;

    public void onConfigLoaded(ConfigResponse config) {
        this.config = config;
    }
}
