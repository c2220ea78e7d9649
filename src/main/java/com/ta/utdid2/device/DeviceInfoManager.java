/*
 * Builds and caches, once per process, a device record that holds the stored id value, the device
 * and subscriber ids, a creation timestamp and an Adler-32 checksum over those fields.
 * getDeviceInfo is the entry point. It returns the cached record or calls createDeviceInfo, which
 * reads the value from the UtdidStore singleton while holding a shared lock. A null result from
 * creation is also stored in the cache, so a later call with a non-null context tries again.
 */
package com.ta.utdid2.device;

import android.content.Context;

import app.telemetry.StringDecryptor;
import com.ta.utdid2.util.DeviceIdUtils;
import com.ta.utdid2.util.StringUtils2;

import java.util.zip.Adler32;

public class DeviceInfoManager {
    static final Object lock = new Object();
    static String defaultValue = StringDecryptor.decode("");
    private static Utils2 cachedInfo = null;

    /**
     * Returns null for a null context or when the store yields an empty value. One trailing
     * newline is stripped from the value before it is recorded. The utdid and device-id fields
     * both receive the result of DeviceIdUtils.getDeviceId.
     */
    private static Utils2 createDeviceInfo(Context context) {
        if (context == null) {
            return null;
        }
        new Utils2();
        synchronized (lock) {
            String value = UtdidStore.getInstance(context).getValue();
            if (StringUtils2.isEmpty(value)) {
                return null;
            }
            if (value.endsWith("\n")) {
                value = value.substring(0, value.length() - 1);
            }
            Utils2 utils22 = new Utils2();
            long currentTimeMillis = System.currentTimeMillis();
            String deviceId2 = DeviceIdUtils.getDeviceId(context);
            String subscribeId = DeviceIdUtils.getSubscriberId(context);
            utils22.setDeviceId(deviceId2);
            utils22.setUtdid(deviceId2);
            utils22.setTimestamp(currentTimeMillis);
            utils22.setSubscriberId(subscribeId);
            utils22.setValue(value);
            // The checksum is computed last so that it covers every field set above.
            utils22.setChecksum(computeChecksum(utils22));
            return utils22;
        }
    }

    /**
     * Formats the fields in the order utdid, device id, timestamp, value, subscriber id using a
     * decoded format string, then runs Adler-32 over the result's default-charset bytes. Returns 0
     * for a null record or an empty formatted string.
     */
    static long computeChecksum(Utils2 utils22) {
        if (utils22 == null) {
            return 0;
        }
        String format = String.format(StringDecryptor.decode(""), new Object[]{utils22.getUtdid(), utils22.getDeviceId(), Long.valueOf(utils22.getTimestamp()), utils22.getValue(), utils22.getSubscriberId()});
        if (StringUtils2.isEmpty(format)) {
            return 0;
        }
        Adler32 adler32 = new Adler32();
        adler32.reset();
        adler32.update(format.getBytes());
        return adler32.getValue();
    }

    /**
     * The method is synchronized on the class and also enters a block on the same monitor, so the
     * cache check and the fill happen as one step.
     */
    public static synchronized Utils2 getDeviceInfo(Context context) {
        Utils2 utils22;
        synchronized (DeviceInfoManager.class) {
            if (cachedInfo != null) {
                utils22 = cachedInfo;
            } else if (context != null) {
                utils22 = createDeviceInfo(context);
                cachedInfo = utils22;
            } else {
                utils22 = null;
            }
        }
        return utils22;
    }
}
