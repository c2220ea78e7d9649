/*
 * Encrypts and decrypts strings with a block cipher and carries the ciphertext as hex text. Both
 * encrypt and decrypt build the key from the static key field through loadKey, run the cipher with
 * an all-zero IV, and convert between bytes and hex with hexToBytes and bytesToHex. Any failure in
 * either direction comes back as null, not as an exception.
 */
package com.ta.utdid2.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.telemetry.StringDecryptor;

public class CryptoUtils {
    /**
     * Key material held as hex characters; loadKey reads its first 32 bytes, so with fewer than
     * that both encrypt and decrypt return null.
     */
    public static byte[] key = new byte[0];

    public static String encrypt(String key2, String content) {
        byte[] encrypted = null;
        try {
            // getBytes uses the platform default charset; any exception leaves encrypted null.
            encrypted = aesEncrypt(loadKey(key2.getBytes()), content.getBytes());
        } catch (Exception e) {
        }
        if (encrypted != null) {
            return bytesToHex(encrypted);
        }
        return null;
    }

    public static String decrypt(String key2, String encrypted) {
        try {
            // Reverses encrypt: hex to bytes, decrypt, then decode with the default charset; bad
            // hex, a wrong key or a cipher error all end in null.
            return new String(aesDecrypt(loadKey(key2.getBytes()), hexToBytes(encrypted)));
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] loadKey(byte[] key2) throws Exception {
        // 32 hex characters parse to 16 key bytes, e.g. a key starting "00ff" gives 0x00 then
        // 0xff.
        return hexToBytes(new String(key, 0, 32));
    }

    private static byte[] aesEncrypt(byte[] key2, byte[] clear) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(key2, StringDecryptor.decode(""));
        Cipher cipher = Cipher.getInstance(StringDecryptor.decode(""));
        // Mode 1 is Cipher.ENCRYPT_MODE; the IV is a zero-filled array one block long, so equal
        // plaintexts under the same key give equal ciphertexts.
        cipher.init(1, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
        return cipher.doFinal(clear);
    }

    private static byte[] aesDecrypt(byte[] key2, byte[] encrypted) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(key2, StringDecryptor.decode(""));
        Cipher cipher = Cipher.getInstance(StringDecryptor.decode(""));
        // Mode 2 is Cipher.DECRYPT_MODE; the same zero IV as aesEncrypt is needed for a round
        // trip.
        cipher.init(2, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
        return cipher.doFinal(encrypted);
    }

    public static byte[] hexToBytes(String hex) {
        // length/2 truncates, so an odd-length string drops its last character: "abc" yields one
        // byte.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // "ff" parses to 255 and byteValue narrows it to -1; a non-hex pair throws
            // NumberFormatException.
            bytes[i] = Integer.valueOf(hex.substring(i * 2, (i * 2) + 2), 16).byteValue();
        }
        return bytes;
    }

    public static String bytesToHex(byte[] bytes) {
        // A null array gives an empty string, not null.
        if (bytes == null) {
            return "";
        }
        StringBuffer md5str = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            appendHexByte(md5str, bytes[i]);
        }
        return md5str.toString();
    }

    private static void appendHexByte(StringBuffer md5str, byte b) {
        StringDecryptor.decode("");
        // The shift picks the high nibble and the & 15 removes sign extension, so byte -1 indexes
        // position 15 twice in the digit string.
        md5str.append(StringDecryptor.decode("").charAt((b >> 4) & 15));
        md5str.append(StringDecryptor.decode("").charAt(b & 15));
    }
}
