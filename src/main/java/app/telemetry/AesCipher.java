/*
 * Encrypts and decrypts UTF-8 text with a javax.crypto Cipher and Base64-encodes the ciphertext.
 * The key comes from a SecretKeyFactory applied to a fixed secret and salt. Both directions
 * rebuild the key and IV on every call through deriveKey, so only this class, with the same
 * constants, can read its output back. Failures are printed and returned as null instead of
 * thrown.
 */
package app.telemetry;

import kotlin.text.Charsets;
import android.util.Base64;

import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.TypeCastException;

/**
 * Encrypts and decrypts strings with a key derived from a password and salt; ciphertext is Base64 encoded.
 */
public final class AesCipher {

    public static final AesCipher instance = new AesCipher();

    private static final String transformation = StringDecryptor.decode("");
    private static final String keyFactoryAlgorithm = StringDecryptor.decode("");
    private static final String secret = StringDecryptor.decode("");
    private static final String salt = StringDecryptor.decode("");
    private static final String defaultValue = StringDecryptor.decode("");

    private AesCipher() {}

    public final String encrypt(String content) {
        Preconditions2.checkNotNullParameter(content, StringDecryptor.decode(""));
        String result = null;
        try {
            // If deriveKey fails it returns a zero-length array, and SecretKeySpec rejects an
            // empty key with IllegalArgumentException. The catch below takes it, and encrypt
            // returns null.
            SecretKeySpec key = new SecretKeySpec(
                    deriveKey(secret, salt), StringDecryptor.decode(""));
            Cipher cipher = Cipher.getInstance(transformation);
            // The IV is the secret's UTF-8 bytes, the same value decrypt uses. If its length does
            // not suit the transformation, init throws, and the result stays null.
            AlgorithmParameterSpec ivSpec = new IvParameterSpec(secret.getBytes(Charsets.UTF_8));
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, key, ivSpec);
            byte[] plaintext = content.getBytes(Charsets.UTF_8);
            Preconditions2.checkNotNullExpressionValue(plaintext, StringDecryptor.decode(""));
            byte[] ciphertext = cipher.doFinal(plaintext);
            Preconditions2.checkNotNullExpressionValue(ciphertext, StringDecryptor.decode(""));
            // Flag 0 is Base64.DEFAULT, which wraps long output with newlines. decrypt decodes
            // with the same flag, which accepts them.
            result = Base64.encodeToString(ciphertext, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public final String decrypt(String encoded) {
        // A null input short-circuits to null before any cipher work.
        if (encoded == null) {
            return null;
        }
        String result;
        try {
            byte[] ciphertext = Base64.decode(encoded, 0);
            SecretKeySpec key = new SecretKeySpec(
                    deriveKey(secret, salt), StringDecryptor.decode(""));
            Cipher cipher = Cipher.getInstance(transformation);
            AlgorithmParameterSpec ivSpec = new IvParameterSpec(secret.getBytes(Charsets.UTF_8));
            // Mode 2 is Cipher.DECRYPT_MODE. Bad Base64, a different key or altered ciphertext
            // makes decode or doFinal throw, and the method returns null.
            cipher.init(2, key, ivSpec);
            byte[] plaintext = cipher.doFinal(ciphertext);
            Preconditions2.checkNotNullExpressionValue(plaintext, StringDecryptor.decode(""));
            result = new String(plaintext, Charsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return result;
    }

    /**
     * Derives raw key bytes from password and salt. Only InvalidKeySpecException and
     * NoSuchAlgorithmException are caught here, and they give an empty array. A TypeCastException
     * from a null argument propagates to the caller's catch of Exception.
     */
    private final byte[] deriveKey(String password, String salt) {
        byte[] derivedKey;
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance(keyFactoryAlgorithm);
            if (password == null) {
                throw new TypeCastException(StringDecryptor.decode(""));
            }
            char[] passwordChars = password.toCharArray();
            Preconditions2.checkNotNullExpressionValue(passwordChars, StringDecryptor.decode(""));
            byte[] saltBytes;
            if (salt != null) {
                saltBytes = salt.getBytes(Charsets.UTF_8);
                Preconditions2.checkNotNullExpressionValue(saltBytes, StringDecryptor.decode(""));
            } else {
                throw new TypeCastException(StringDecryptor.decode(""));
            }
            // The spec uses 10 iterations and a 128-bit key length, so a successful derivation
            // yields 16 bytes.
            PBEKeySpec keySpec = new PBEKeySpec(passwordChars, saltBytes, 10, 128);
            SecretKey secretKey = factory.generateSecret((KeySpec) keySpec);
            Preconditions2.checkNotNullExpressionValue(secretKey, StringDecryptor.decode(""));
            derivedKey = secretKey.getEncoded();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
            return new byte[0];
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return new byte[0];
        }
        return derivedKey;
    }
}
