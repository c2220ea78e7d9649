/*
 * Encrypts a string with a public key and returns the ciphertext as hex. encrypt calls
 * encryptToString, which encodes the text with a decoded charset and passes the bytes to
 * encryptBytes. encryptBytes builds an X.509 public key from a hex string formed from two external
 * values joined by a decoded separator, then runs a Cipher in encrypt mode. Each checked failure
 * is logged and turned into EncryptException, which encrypt turns into an empty string.
 */
package com.huawei.hianalytics.cipher;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.telemetry.StringDecryptor;
import com.huawei.hianalytics.log.HiLog;

public class RsaCipher {
    /**
     * An empty result means encryption failed with a checked exception; unchecked exceptions still
     * propagate.
     */
    public static String encrypt(String processData) {
        try {
            return encryptToString(processData);
        } catch (EncryptException unused) {
            HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return "";
        }
    }

    private static byte[] encryptBytes(byte[] content) throws EncryptException {
        try {
            PublicKey publicKey = generatePublicKey(com.huawei.hianalytics.f.a.a.b() + StringDecryptor.decode("") + com.huawei.hianalytics.f.g.e.d());
            if (publicKey != null) {
                Cipher instance = Cipher.getInstance(StringDecryptor.decode(""));
                // Mode 1 is Cipher.ENCRYPT_MODE.
                instance.init(1, publicKey);
                return instance.doFinal(content);
            }
            // A null key is reported through the same catch as an encoding failure.
            throw new UnsupportedEncodingException();
        } catch (UnsupportedEncodingException unused) {
            HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            throw new EncryptException();
        } catch (NoSuchAlgorithmException unused2) {
            HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            throw new EncryptException();
        } catch (InvalidKeyException unused3) {
            HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            throw new EncryptException();
        } catch (NoSuchPaddingException unused4) {
            HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            throw new EncryptException();
        } catch (BadPaddingException unused5) {
            HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            throw new EncryptException();
        } catch (InvalidKeySpecException unused6) {
            HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            throw new EncryptException();
        } catch (IllegalBlockSizeException unused7) {
            HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            throw new EncryptException();
        }
    }

    private static String encryptToString(String processData) throws EncryptException {
        try {
            return HexCodec.toHex(encryptBytes(processData.getBytes(StringDecryptor.decode(""))));
        } catch (UnsupportedEncodingException unused) {
            HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            throw new EncryptException();
        }
    }

    private static PublicKey generatePublicKey(String remoteKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // The hex text must decode to DER bytes for X509EncodedKeySpec; malformed key bytes
        // surface as InvalidKeySpecException.
        byte[] bytes = HexCodec.fromHex(remoteKey);
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(bytes);
        return KeyFactory.getInstance(StringDecryptor.decode("")).generatePublic(x509EncodedKeySpec);
    }

    /**
     * Carries only a decoded message and no cause, so the original exception type is visible only
     * in the log.
     */
    public static class EncryptException extends Exception {
        public EncryptException() {
            super(StringDecryptor.decode(""));
        }
    }
}
