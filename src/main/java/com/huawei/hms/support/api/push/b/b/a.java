/*
 * Encrypts a string with a key and a new random 16-byte IV, then hides the encoded IV inside the
 * encoded ciphertext by interleaving the two into one string. Decryption reverses this by pulling
 * the pieces back out at fixed offsets. The key algorithm, cipher and charset all come from
 * StringDecryptor.decode, and the byte/text conversions come from
 * com.huawei.hms.support.api.push.b.a.a.a. Every failure, from bad input to a cipher exception,
 * ends in an empty string rather than an exception, so callers must treat "" as failure.
 */
package com.huawei.hms.support.api.push.b.b;

import android.text.TextUtils;

import com.huawei.hms.support.log.a_2;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.telemetry.StringDecryptor;

public class a {
    /**
     * Returns the interleaved string, or "" when the text is empty, the key is null or empty, or
     * any step throws.
     */
    public static String a(String plaintext, byte[] key) {
        if (TextUtils.isEmpty(plaintext) || key == null || key.length <= 0) {
            return "";
        }
        try {
            // The key bytes are used as given; a key that does not suit the cipher raises
            // InvalidKeyException during init, which the catch turns into "".
            SecretKeySpec secretKey = new SecretKeySpec(key, StringDecryptor.decode(""));
            Cipher cipher = Cipher.getInstance(StringDecryptor.decode(""));
            SecureRandom secureRandom = new SecureRandom();
            // A fresh IV on each call means the same text and key give a different result each
            // time, and because the IV travels inside the output nothing else has to store it.
            byte[] ivBytes = new byte[16];
            secureRandom.nextBytes(ivBytes);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
            byte[] ciphertext = cipher.doFinal(plaintext.getBytes(StringDecryptor.decode("")));
            // The interleaving helper returns "" when either encoded part is shorter than 16
            // characters, and this method then returns "" as well.
            return a(com.huawei.hms.support.api.push.b.a.a.a.a(ivBytes), com.huawei.hms.support.api.push.b.a.a.a.a(ciphertext));
        } catch (IllegalArgumentException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException | NoSuchAlgorithmException | NoSuchPaddingException e) {
            a_2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return "";
        }
    }

    public static String b(String combined, byte[] keyBytes) {
        // The length of 32 is only a first filter: the extraction helpers need at least 48
        // characters and give "" otherwise, which the empty check below catches.
        if (TextUtils.isEmpty(combined) || combined.length() < 32 || keyBytes == null || keyBytes.length <= 0) {
            return "";
        }
        try {
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, StringDecryptor.decode(""));
            Cipher cipher = Cipher.getInstance(StringDecryptor.decode(""));
            // Both parts must be split out before the cipher is initialised, since the IV is
            // needed for init.
            String ivHex = a(combined);
            String ciphertextHex = b(combined);
            if (TextUtils.isEmpty(ivHex) || TextUtils.isEmpty(ciphertextHex)) {
                a_2.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return "";
            }
            IvParameterSpec ivParameterSpec = new IvParameterSpec(com.huawei.hms.support.api.push.b.a.a.a.b(ivHex));
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
            byte[] plaintextBytes = cipher.doFinal(com.huawei.hms.support.api.push.b.a.a.a.b(ciphertextHex));
            return new String(plaintextBytes, StringDecryptor.decode(""));
        } catch (IllegalArgumentException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException | NoSuchAlgorithmException | NoSuchPaddingException e) {
            a_2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return "";
        }
    }

    // Interleaves the hex IV and the hex ciphertext into one string
    private static String a(String ivHex, String ciphertextHex) {
        if (TextUtils.isEmpty(ivHex) || TextUtils.isEmpty(ciphertextHex)) {
            return "";
        }
        StringBuffer result = new StringBuffer();
        if (ciphertextHex.length() >= 16 && ivHex.length() >= 16) {
            result.append(ciphertextHex.substring(0, 6));
            result.append(ivHex.substring(0, 6));
            result.append(ciphertextHex.substring(6, 10));
            result.append(ivHex.substring(6, 16));
            result.append(ciphertextHex.substring(10, 16));
            result.append(ivHex.substring(16));
            result.append(ciphertextHex.substring(16));
        }
        return result.toString();
    }

    // Takes the hex IV back out of an interleaved string
    private static String a(String combined) {
        if (TextUtils.isEmpty(combined)) {
            return "";
        }
        StringBuffer ivPart1 = new StringBuffer();
        // Reads the IV pieces at 6-12, 16-26 and 32-48, so it assumes an encoded IV of 32
        // characters; a string shorter than 48 gives "".
        if (combined.length() >= 48) {
            ivPart1.append(combined.substring(6, 12));
            ivPart1.append(combined.substring(16, 26));
            ivPart1.append(combined.substring(32, 48));
        }
        return ivPart1.toString();
    }

    // Takes the hex ciphertext back out of an interleaved string
    private static String b(String combined) {
        if (TextUtils.isEmpty(combined)) {
            return "";
        }
        StringBuffer dataPart = new StringBuffer();
        // Takes every position the IV extractor skips (0-6, 12-16, 26-32 and all from 48) and
        // joins them in order to rebuild the ciphertext.
        if (combined.length() >= 48) {
            dataPart.append(combined.substring(0, 6));
            dataPart.append(combined.substring(12, 16));
            dataPart.append(combined.substring(26, 32));
            dataPart.append(combined.substring(48));
        }
        return dataPart.toString();
    }
}
