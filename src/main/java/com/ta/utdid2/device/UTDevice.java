/*
 * Public ways to read the id. getUtdid goes through the cached device record, while
 * getUtdidForUpdate has UtdidStore resolve the id again and skips both caches. Each method returns
 * a decoded default string instead of null when no non-empty id is found.
 */
package com.ta.utdid2.device;

import android.content.Context;

import app.telemetry.StringDecryptor;
import com.ta.utdid2.util.StringUtils2;

public class UTDevice {
    public static String getUtdid(Context context) {
        String str = StringDecryptor.decode("");
        Utils2 deviceInfo = DeviceInfoManager.getDeviceInfo(context);
        if (deviceInfo == null || StringUtils2.isEmpty(deviceInfo.getUtdid())) {
            return str;
        }
        return deviceInfo.getUtdid();
    }

    public static String getUtdidForUpdate(Context context) {
        String utdid = UtdidStore.getInstance(context).resolveUtdid();
        String str = StringDecryptor.decode("");
        if (utdid == null) {
            return str;
        }
        if (StringUtils2.isEmpty(utdid)) {
            return str;
        }
        return utdid;
    }
}
