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

    /** The value under the key as a number, from the outer config when this one has none; 0 when none has it. */
    public int getInt(String key) {
        Object value = getValue(key);
        if (value == null && outer != null) {
            return outer.getInt(key);
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
