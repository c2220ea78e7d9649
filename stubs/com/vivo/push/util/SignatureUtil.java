// Stand-in for vivo push's signature check (com.vivo.push.util.SignatureUtil), which no registry serves: an RSA check.
package com.vivo.push.util;

import java.security.PublicKey;
import java.security.Signature;

public final class SignatureUtil {
    private SignatureUtil() {
    }

    public static boolean verify(byte[] data, PublicKey key, byte[] sign) throws Exception {
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initVerify(key);
        signature.update(data);
        return signature.verify(sign);
    }
}
