// Stand-in for Bytedance AppLog's cipher (com.bytedance.embedapplog.util.TTEncryptUtils), which no file declares and
// no registry serves: the real one calls the SDK's native library, which is not here, so it encrypts nothing and
// answers null, and its callers keep the data as it was.
package com.bytedance.embedapplog.util;

public final class TTEncryptUtils {

    private TTEncryptUtils() {
    }

    public static byte[] caz(byte[] data, int length) {
        return null;
    }

    public static byte[] cay(byte[] data, int length) {
        return null;
    }
}
