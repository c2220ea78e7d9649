// Stand-in for the naga ad SDK's layered config (served by no registry): a source of values by key, over an outer one.
package com.daltedex.ads.naga.internal;

public abstract class ConfigData {
    public final ConfigData outer;

    public ConfigData() {
        this(null);
    }

    public ConfigData(ConfigData outer) {
        this.outer = outer;
    }

    public abstract Object getValue(String key);
}
