/*
 * Gives a DataCacheStore subclass its table name and one integer counter kept in the inherited
 * settings. It also has a static default key built by joining twelve decrypted fragments in a
 * fixed order.
 */
package com.bytedance.sdk.openadsdk.cache2;

import android.content.Context;

import app.telemetry.StringDecryptor;

public class CounterPrefs extends DataCacheStore {
    public CounterPrefs(Context context) {
        super(context);
    }

    @Override
    public String getTableName() {
        return StringDecryptor.decrypt("");
    }

    @Override
    public int getCount() {
        // Returns 0 when the counter key has never been written.
        return settings.getInt(StringDecryptor.decrypt(""), 0);
    }

    @Override
    public void setCount(int count) {
        settings.putInt(StringDecryptor.decrypt(""), count);
    }

    public static String getDefaultKey() {
        return StringDecryptor.decrypt("") + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("") + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("") + StringDecryptor.decrypt("");
    }
}
