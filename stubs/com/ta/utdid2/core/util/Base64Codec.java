// Stand-in for the UTDID SDK's Base64 helper (com.ta.utdid2.core.util.Base64Codec), which no registry
// serves: Android's Base64 with the same flags.
package com.ta.utdid2.core.util;

import android.util.Base64;

public final class Base64Codec {

    private Base64Codec() {
    }

    public static byte[] decode(String text, int flags) {
        return Base64.decode(text, flags);
    }

    public static byte[] decode(byte[] data, int flags) {
        return Base64.decode(data, flags);
    }

    public static String encodeToString(byte[] data, int flags) {
        return Base64.encodeToString(data, flags);
    }
}
