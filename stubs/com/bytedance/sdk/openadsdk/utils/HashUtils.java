// Stand-in for Pangle's hash helper (com.bytedance.sdk.openadsdk.utils, no registry serves the SDK): the MD5 of a text
// as lower-case hex, the key its caches file things under.
package com.bytedance.sdk.openadsdk.utils;

import java.security.MessageDigest;

public final class HashUtils {
    private HashUtils() {
    }

    public static String hash(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
