/*
 * Supplies built-in configuration values from a static map that is filled once when the class
 * loads, and getValue answers with a plain map lookup. A key missing from the map and the key
 * stored with a null value both return null, so callers cannot tell them apart. Values are a mix
 * of Long, Integer, String and null, so callers must cast according to the key.
 */
package com.daltedex.ads.naga.internal;

import java.util.HashMap;
import java.util.Map;

import app.telemetry.StringDecryptor;

public class DefaultConfig extends ConfigData {

    public static final Map<String, Object> defaults = new HashMap<>();

    static {
        // 4 * 60 * 60 * 1000 is 14,400,000 ms, which is four hours. The cast stores it as a Long
        // rather than the Integer the product would otherwise box to.
        defaults.put(StringDecryptor.decrypt(""), (long)(4 * 60 * 60 * 1000));
        defaults.put(StringDecryptor.decrypt(""), (long)(4 * 60 * 60 * 1000));

        // Stored as an Integer of 5000, unlike the Long values above.
        defaults.put(StringDecryptor.decrypt(""), 5000);
        defaults.put(StringDecryptor.decrypt(""), 5000);

        defaults.put(StringDecryptor.decrypt(""), 0);
        defaults.put(StringDecryptor.decrypt(""), 0);
        defaults.put(StringDecryptor.decrypt(""), 0);

        defaults.put(StringDecryptor.decrypt(""), 1);
        defaults.put(StringDecryptor.decrypt(""), 0);

        defaults.put(StringDecryptor.decrypt(""), 0);

        defaults.put(StringDecryptor.decrypt(""), null);
        defaults.put(StringDecryptor.decrypt(""), 0);
        defaults.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    @Override
    public Object getValue(String key) {
        return defaults.get(key);
    }
}
