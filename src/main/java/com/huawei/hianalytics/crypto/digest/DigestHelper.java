/*
 * Hashes an app id, app secret and the current time in milliseconds with a MessageDigest, then
 * passes that time and the hash bytes to an optional callback. A null callback means the hash is
 * computed and dropped.
 */
package com.huawei.hianalytics.crypto.digest;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.telemetry.StringDecryptor;

public abstract class DigestHelper {
    public static void digest(final String appId, final String appSecret, final DigestCallback callback)
        throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance(StringDecryptor.decrypt(""));
        // 当前时间戳(毫秒)
        long timestamp = System.currentTimeMillis();
        // The timestamp is joined as decimal text, and the same value goes to the callback, so the
        // reported time matches the hashed input.
        String data = appId + appSecret + timestamp;
        try {
            byte[] digestBytes = digest.digest(data.getBytes(StringDecryptor.decrypt("")));
            if (callback != null) {
                callback.onDigest(timestamp, digestBytes);
            }
        } catch (UnsupportedEncodingException e) {
            // On an unsupported encoding only a warning is logged and the callback is never
            // called; an unknown algorithm instead throws to the caller.
            Log.w(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }
    }

    public interface DigestCallback {
        void onDigest(long timestamp, byte[] digestBytes);
    }
}
