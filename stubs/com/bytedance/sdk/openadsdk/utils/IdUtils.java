// Stand-in for Pangle's id helper (com.bytedance.sdk.openadsdk.utils, no registry serves the SDK): the MD5 of the device id
// Pangle's server registers; none is registered here, so there is no hashed id either.
package com.bytedance.sdk.openadsdk.utils;

import android.content.Context;

import java.security.MessageDigest;

public class IdUtils {
    public static String getHashedId(Context context) {
        String id = DeviceIdUtils.getId();
        if (id == null) {
            return null;
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(id.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
