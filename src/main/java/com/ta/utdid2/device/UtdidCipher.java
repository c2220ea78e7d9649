/*
 * Encrypts and decrypts stored id values with a key built from the same decoded constant as
 * LegacyUtdidCodec, but Base64-encoded with flags 2 instead of 0. UtdidStore uses it for the
 * current format of values kept in settings and in the secondary store.
 */
package com.ta.utdid2.device;

import java.util.Random;

import app.telemetry.StringDecryptor;
import com.ta.utdid2.core.util.Base64Codec;
import com.ta.utdid2.util.CryptoUtils;

public class UtdidCipher {
    private static Random random = new Random();
    private String key;

    public String encrypt(String str) {
        return CryptoUtils.encrypt(this.key, str);
    }

    /**
     * Encodes with the same flags that resolveUtdid uses to turn generated bytes into an id, so
     * the plaintext encrypted here equals that id string.
     */
    public String encryptBytes(byte[] bArr) {
        return CryptoUtils.encrypt(this.key, Base64Codec.encodeToString(bArr, 2));
    }

    public String decrypt(String str) {
        return CryptoUtils.decrypt(this.key, str);
    }

    public UtdidCipher() {
        this.key = Base64Codec.encodeToString(StringDecryptor.decode("PRI4RF1vdAlVWQJrBE5AABwgOFkpf0EFZWZmXHp9fF4dJiNQDgt7WHluYE93Vl8HBzYCYj99XWdHDUJ6WVB8RQISJUAUYnBhD2V4V3Z0A1lTKDNtD28AYEZNRmJycAMDUQgQWzBTDWJ4eHBBSlZHUh8qNAE0UGFWQnF+UAUNRAUuVCpFKH1gQVNxZXJ6U0YHMBcQXggKSwVdU2Rec2MBXigQKF4kdWpDcmVYTXEOc1MKFDZ5L3dPVl9XeFtgb1lTNF0xeB95W1B8XVBBUlRCXhMrIEwsQXNjR1ZuVFN9X3gmBjRCFnJhR05OcXkJb2B/BC0KfSRyDgNbRHULdXwGfg==").getBytes(), 2);
    }
}
