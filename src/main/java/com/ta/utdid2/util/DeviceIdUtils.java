/*
 * Supplies identifiers for the device and its subscriber, asking the telephony service first and
 * falling back to a freshly generated random id. Both getters treat a null context, a missing
 * service, an exception and an empty result alike by using that fallback. Because generateRandomId
 * builds a new value on every call, the fallback differs from one call to the next unless the
 * caller stores it.
 */
package com.ta.utdid2.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Random;

import com.ta.utdid2.core.util.Base64Codec;
import com.ta.utdid2.core.util.ByteUtils;

import app.telemetry.StringDecryptor;

public class DeviceIdUtils {
    // 16 bytes from seconds, nano time and two random ints, Base64 encoded
    public static final String generateRandomId() {
        // Seconds since the epoch, cast to int.
        int i = (int) (System.currentTimeMillis() / 1000);
        // The int cast keeps only the low 32 bits of nanoTime.
        int j = (int) System.nanoTime();
        int k = new Random().nextInt();
        int l = new Random().nextInt();
        byte[] timeBytes = ByteUtils.getBytes(i);
        byte[] nanoBytes = ByteUtils.getBytes(j);
        byte[] random1Bytes = ByteUtils.getBytes(k);
        byte[] random2Bytes = ByteUtils.getBytes(l);
        // Layout: bytes 0-3 seconds, 4-7 nano time, 8-11 and 12-15 the two random ints.
        byte[] guidesBytes = new byte[16];
        System.arraycopy(timeBytes, 0, guidesBytes, 0, 4);
        System.arraycopy(nanoBytes, 0, guidesBytes, 4, 4);
        System.arraycopy(random1Bytes, 0, guidesBytes, 8, 4);
        System.arraycopy(random2Bytes, 0, guidesBytes, 12, 4);
        return Base64Codec.encodeToString(guidesBytes, 2);
    }

    public static String getDeviceId(Context context) {
        String deviceId = null;
        if (context != null) {
            try {
                // Without phone-state permission getDeviceId throws SecurityException, which is
                // swallowed here and leads to the random fallback.
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecryptor.decode(""));
                if (telephonyManager != null) {
                    deviceId = telephonyManager.getDeviceId();
                }
            } catch (Exception e) {
            }
        }
        // Also catches a null manager or an empty id from the service.
        if (StringUtils2.isEmpty(deviceId)) {
            deviceId = generateRandomId();
        }
        return deviceId;
    }

    public static String getSubscriberId(Context context) {
        String subscriberId = null;
        if (context != null) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecryptor.decode(""));
                if (telephonyManager != null) {
                    subscriberId = telephonyManager.getSubscriberId();
                }
            } catch (Exception e) {
            }
        }
        // Same fallback as getDeviceId, so the subscriber value may be random rather than real.
        if (StringUtils2.isEmpty(subscriberId)) {
            subscriberId = generateRandomId();
        }
        return subscriberId;
    }
}
