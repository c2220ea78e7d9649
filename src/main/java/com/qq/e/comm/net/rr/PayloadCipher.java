/*
 * Frames and encrypts binary payloads in both directions. encode passes the input through
 * GdtUtils.compress, encrypts the result and prefixes a four-byte header of two fixed bytes, a
 * version byte and a suite byte. decode checks that header, then decrypts and decompresses the
 * remaining bytes. Each direction's Cipher is built lazily under the class lock and cached in a
 * static field. Callers see every failure as CodecException.
 */
package com.qq.e.comm.net.rr;

import android.util.Base64;

import app.telemetry.StringDecryptor;

import com.qq.e.comm.GdtUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class PayloadCipher {

    /**
     * The public failure type of encode and decode; its cause holds the underlying error.
     */
    public static final class CodecException extends Exception {

        public CodecException(String reason, Throwable cause) {
            super(reason, cause);
        }
    }

    /**
     * Internal failure from cipher setup or doFinal, which encode and decode wrap into
     * CodecException.
     */
    static final class CipherException extends Exception {

        public CipherException(String reason, Throwable cause) {
            super(reason, cause);
        }
    }

    // Layout: two header bytes, a version byte (1), a suite byte (2), then the processed and encrypted payload.
    public static byte[] encode(byte[] plainText) throws CodecException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            dos.write(header);
            dos.writeByte(1);
            dos.writeByte(2);
            dos.write(encrypt(GdtUtils.compress(plainText)));
            dos.close();
            return bos.toByteArray();
        } catch (Exception e) {
            throw new CodecException(StringDecryptor.decode(""), e);
        }
    }

    /**
     * Null input, or input shorter than four bytes, fails before any parsing. A four-byte input
     * with a valid header passes an empty array to decrypt.
     */
    public static byte[] decode(byte[] cipherText) throws CodecException {
        if (cipherText == null || cipherText.length < 4) {
            throw new CodecException(StringDecryptor.decode(""), null);
        }
        try {
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(cipherText));
            byte[] tmp4header = new byte[4];
            // The length check above ensures that four bytes are available.
            dis.read(tmp4header);
            // All four bytes must match what encode writes: the two fixed header bytes, then 1 and
            // 2.
            if (header[0] != tmp4header[0] || header[1] != tmp4header[1] || 1 != tmp4header[2]
                    || 2 != tmp4header[3]) {
                throw new CodecException(StringDecryptor.decode(""), null);
            }
            // Everything after the fourth byte is treated as ciphertext.
            return GdtUtils.decompress(decrypt(Arrays.copyOfRange(cipherText, 4, cipherText.length)));
        } catch (Exception e) {
            throw new CodecException(StringDecryptor.decode(""), e);
        }
    }

    /**
     * The method is synchronized so that concurrent first calls create only one cipher; later
     * calls return the cached one. If setup fails the field stays null, and the next call tries
     * again.
     */
    private static synchronized Cipher getDecryptCipher() throws CipherException {
        if (null != decryptCipher) {
            return decryptCipher;
        }
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, StringDecryptor.decode("")));
            decryptCipher = cipher;
            return decryptCipher;
        } catch (Exception e) {
            throw new CipherException(StringDecryptor.decode(""), e);
        }

    }

    /**
     * doFinal also resets the shared cipher to its initialized state for the next call.
     */
    private static byte[] decrypt(byte[] data) throws CipherException {
        Cipher c = getDecryptCipher();
        try {
            return c.doFinal(data);
        } catch (Exception e) {
            throw new CipherException(StringDecryptor.decode(""), e);
        }
    }

    private static synchronized Cipher getEncryptCipher() throws CipherException {
        if (null != encryptCipher) {
            return encryptCipher;
        }
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, StringDecryptor.decode("")));
            encryptCipher = cipher;
            return encryptCipher;
        } catch (Exception e) {
            throw new CipherException(StringDecryptor.decode(""), e);
        }
    }

    private static byte[] encrypt(byte[] data) throws CipherException {
        Cipher c = getEncryptCipher();
        try {
            return c.doFinal(data);
        } catch (Exception e) {
            throw new CipherException(StringDecryptor.decode(""), e);
        }
    }

    /**
     * These two fixed bytes begin every encoded payload.
     */
    private static final byte[] header = new byte[]{0x5b, (byte) 0xc2};
    private static Cipher encryptCipher = null;
    private static Cipher decryptCipher = null;
    /**
     * Both ciphers are built from the same transformation and key, so decode reverses encode.
     */
    private static String transformation = String.format(StringDecryptor.decode(""),
            StringDecryptor.decode(""));
    private static byte[] key = Base64.decode(StringDecryptor.decode(""),
            Base64.DEFAULT);
}
