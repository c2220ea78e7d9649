/*
 * DataProvider that supplies fixed SDK identity values (a version code parsed from decoded text, a
 * name, a channel and the id 3004), the device id from DeviceInfo, and three permission names. Its
 * key-value storage goes through MultiProcessSpClient under a single preferences name. getLocation
 * always returns null.
 */
package com.bytedance.sdk.openadsdk.image;

import android.content.Context;
import android.location.Address;

import com.bytedance.sdk.openadsdk.core.DeviceInfo;
import com.bytedance.sdk.openadsdk.multipro.cache.MultiProcessSpClient;

import java.util.Map;
import java.util.Set;

import app.telemetry.DataProvider;
import app.telemetry.StringDecryptor;

public class DeviceInfoProvider implements DataProvider {

    /**
     * Every read and write uses this one preferences name; the Context arguments of the storage
     * methods are not used.
     */
    String prefsName = StringDecryptor.decode(
            ""
    );
    private Context context;

    public DeviceInfoProvider(Context context) {
        this.context = context;
    }

    @Override
    public int getSdkVersionCode() {
        // The version code is the decoded text parsed as a base-10 int.
        return Integer.parseInt(StringDecryptor.decode(
                ""
        ));
    }

    @Override
    public String getSdkName() {
        return StringDecryptor.decode(
                ""
        );
    }

    @Override
    public String getChannel() {
        return StringDecryptor.decode(
                ""
        );
    }

    @Override
    public int getSdkId() {
        return 3004;
    }

    @Override
    public String getDeviceId() {
        return DeviceInfo.getDeviceId(context);
    }

    @Override
    public String[] getPermissions() {
        return new String[]{
                StringDecryptor.decode(
                        ""
                ),
                StringDecryptor.decode(
                        ""
                ),
                StringDecryptor.decode(
                        ""
                )
        };
    }

    @Override
    public Address getLocation(Context context) {
        return null;
    }

    /**
     * Reads through the multi-process client instead of a local SharedPreferences instance.
     */
    @Override
    public String getStoredString(Context context, String key, String defaultValue) {
        return MultiProcessSpClient.getString(prefsName, key, defaultValue);
    }

    /**
     * Each value is written with the client call for its type: Integer, Long, Float, Boolean or
     * String. Values of any other type, such as Double or a Set, are skipped silently. An
     * exception stops the remaining entries, but entries already written stay written.
     */
    @Override
    public void putAll(Context context, Map<String, ?> data) {
        if (data == null) {
            return;
        }

        try {
            Set<? extends Map.Entry<String, ?>> entries = data.entrySet();
            for (Map.Entry<String, ?> entry : entries) {
                Object value = entry.getValue();
                // The types are disjoint and each branch ends with continue, so a value is written
                // at most once.
                if (value instanceof Integer) {
                    MultiProcessSpClient.putInt(prefsName, entry.getKey(), (int) value);
                    continue;
                }

                if (value instanceof Long) {
                    MultiProcessSpClient.putLong(prefsName, entry.getKey(), (long) value);
                    continue;
                }

                if (value instanceof Float) {
                    MultiProcessSpClient.putFloat(prefsName, entry.getKey(), (float) value);
                    continue;
                }

                if (value instanceof Boolean) {
                    MultiProcessSpClient.putBoolean(prefsName, entry.getKey(), (boolean) value);
                    continue;
                }

                if (value instanceof String) {
                    MultiProcessSpClient.putString(prefsName, entry.getKey(), (String) value);
                }
            }
        } catch (Throwable ignore) {
        }
    }
}
