/*
 * Encrypts and decrypts strings with a hex-encoded key and a 16-byte initialization vector, using
 * a Cipher whose transformation and key algorithm names come from StringDecryptor. For storage,
 * b(String, Context) takes the key from IdCache, draws a random IV, encrypts, and places the IV in
 * hex in front of the hex ciphertext. a(String, Context) reverses this by splitting off the first
 * 32 characters and decrypting the rest. Hex conversion in both directions goes through class e,
 * and crypto failures are logged via com.huawei.hianalytics.g.b.c and returned as an empty string
 * or empty byte array rather than thrown.
 */
package com.huawei.hianalytics.f.g;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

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

public abstract class c {

    /**
     * 拆分为前32个十六进制字符表示的向量和其余的密文
     */
    public static Pair<byte[], String> a(String cipher) {
        // Text shorter than 32 characters cannot hold an IV prefix, so it comes back unchanged
        // with an empty IV; the decrypt overload then rejects the empty IV and returns an empty
        // string.
        if (TextUtils.isEmpty(cipher) || cipher.length() < 32) {
            return new Pair<>(new byte[0], cipher);
        }
        // Example: a 40-character input gives a 32-character IV part, decoded by e.a into IV
        // bytes, and an 8-character ciphertext remainder.
        String raw = cipher.substring(0, 32);
        String sub = cipher.substring(32);
        return new Pair<>(e.a(raw), sub);
    }

    /**
     * 使用存储的密钥进行解密操作 返回解密后的数据
     * 
     * @return 解密后的数据, 所有的异常情况返回空字符串
     */
    public static String a(String value, Context context) {
        // The cached id is used as the key and must be hex, because the decrypt step decodes it
        // with e.a.
        String id = com.huawei.hianalytics.cipher.IdCache.getInstance(context).getId();
        Pair<byte[], String> raw = a(value);
        return b(id, (byte[]) raw.first, (String) raw.second);
    }

    /**
     * 进行加密操作
     * 
     * @return 十六进制的密文, 所有的异常情况返回空字符串
     */
    public static String a(String hexKey, byte[] aesIv, String value) {
        // Null input or an empty IV returns an empty string before any charset or cipher work is
        // done.
        if (value == null || hexKey == null || aesIv == null || aesIv.length == 0) {
            return "";
        }

        try {
            // The text is turned into bytes with a decoded charset name; an unsupported name lands
            // in the catch below.
            byte[] enc = b(hexKey, aesIv, value.getBytes(StringDecryptor.decode("")));
            return e.a(enc);
        } catch (UnsupportedEncodingException e) {
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return "";
        }
    }

    /**
     * Core encryption: decodes the hex key with e.a, initializes the cipher in mode 1
     * (Cipher.ENCRYPT_MODE) with the given IV, and returns the ciphertext bytes; on any listed
     * crypto exception it logs with a tag chosen per exception and returns an empty array.
     */
    private static byte[] b(String hexKey, byte[] aesIv, byte[] srcStr) {
        String tag;
        byte[] cipherText = new byte[0];
        if (hexKey == null || aesIv == null || aesIv.length == 0) {
            return cipherText;
        }
        try {
            Cipher cipher = Cipher.getInstance(StringDecryptor.decode(""));
            // A key whose decoded length the algorithm does not accept surfaces as
            // InvalidKeyException; 32 hex characters decode to 16 bytes.
            byte[] encKey = e.a(hexKey);
            cipher.init(1,
                new SecretKeySpec(encKey, StringDecryptor.decode("")),
                new IvParameterSpec(aesIv));
            return cipher.doFinal(srcStr);
        } catch (NoSuchAlgorithmException e) {
            tag = StringDecryptor.decode("");
        } catch (InvalidKeyException e2) {
            tag = StringDecryptor.decode("");
        } catch (InvalidAlgorithmParameterException e3) {
            tag = StringDecryptor.decode("");
        } catch (NoSuchPaddingException e4) {
            tag = StringDecryptor.decode("");
        } catch (BadPaddingException e5) {
            tag = StringDecryptor.decode("");
        } catch (IllegalBlockSizeException e6) {
            tag = StringDecryptor.decode("");
        }
        // Reached only after one of the caught exceptions, because a successful doFinal returns
        // from inside the try.
        com.huawei.hianalytics.g.b.c(tag, StringDecryptor.decode(""));
        return cipherText;
    }

    /**
     * 进行加密操作
     * 
     * @return 十六进制的密文, 参数无效时返回空字符串
     */
    public static String a(String hexKey, byte[] aesIv, byte[] srcStr) {
        // Same contract as the String overload, but it takes raw bytes, so there is no charset
        // step and no UnsupportedEncodingException path.
        if (srcStr == null || hexKey == null || aesIv == null || aesIv.length == 0) {
            return "";
        }
        byte[] enc = b(hexKey, aesIv, srcStr);
        return e.a(enc);
    }

    /**
     * Builds the stored form as IV hex followed by ciphertext hex, with a null ciphertext treated
     * as empty; without an IV the ciphertext is returned as given, which may be null. Example: 16
     * IV bytes become 32 hex characters, the length a(String) splits off.
     */
    public static String a(byte[] ivBytes, String cipherHex) {
        if (ivBytes == null || ivBytes.length == 0) {
            return cipherHex;
        }
        String ivHex = e.a(ivBytes);
        String safeCipher = cipherHex == null ? "" : cipherHex;
        return ivHex.concat(safeCipher);
    }

    /**
     * Draws a new 16-byte IV from SecureRandom on each call, so equal plaintexts give different
     * stored strings.
     */
    public static byte[] a() {
        SecureRandom random = new SecureRandom();
        byte[] ivBytes = new byte[16];
        random.nextBytes(ivBytes);
        return ivBytes;
    }

    /**
     * 使用存储的密钥和随机的16字节向量进行加密操作
     * 
     * @return 向量与密文拼接而成的字符串
     */
    public static String b(String value, Context context) {
        // Uses the same key source as a(String, Context), so a stored value can be read back only
        // while IdCache returns the same id.
        String id = com.huawei.hianalytics.cipher.IdCache.getInstance(context).getId();
        byte[] iv = a();
        String cipherHex = a(id, iv, value);
        return a(iv, cipherHex);
    }

    /**
     * 进行解密操作 返回解密后的数据
     * 
     * @return 解密后的数据, 所有的异常情况返回空字符串
     */
    public static String b(String hexKey, byte[] aesIv, String crypto) {
        if (hexKey == null || aesIv == null || aesIv.length == 0 || crypto == null) {
            return "";
        }

        String tag;
        try {
            Cipher cipher = Cipher.getInstance(StringDecryptor.decode(""));
            byte[] encKey = e.a(hexKey);
            // Mode 2 is Cipher.DECRYPT_MODE; the hex ciphertext is decoded by e.a before doFinal,
            // and a wrong key, IV or corrupted text ends in one of the catches below.
            cipher.init(2, new SecretKeySpec(encKey, StringDecryptor.decode("")), new IvParameterSpec(aesIv));
            byte[] cipherText = cipher.doFinal(e.a(crypto));
            // The plaintext bytes are read back with a decoded charset name.
            return new String(cipherText, StringDecryptor.decode(""));

        } catch (NoSuchAlgorithmException e) {
            tag = StringDecryptor.decode("");
        } catch (InvalidKeyException e2) {
            tag = StringDecryptor.decode("");
        } catch (InvalidAlgorithmParameterException e3) {
            tag = StringDecryptor.decode("");
        } catch (NoSuchPaddingException e4) {
            tag = StringDecryptor.decode("");
        } catch (BadPaddingException e5) {
            tag = StringDecryptor.decode("");
        } catch (UnsupportedEncodingException e6) {
            tag = StringDecryptor.decode("");
        } catch (IllegalBlockSizeException e7) {
            tag = StringDecryptor.decode("");
        }
        // 异常抛出回空字符串
        com.huawei.hianalytics.g.b.c(tag, StringDecryptor.decode(""));
        return "";
    }
}
