/*
 * Provides the encryption helpers behind the telemetry payloads. encrypt and decryptString share
 * one key, the digest of buildSalt, and wrap encryptAes and decrypt in a padding scheme
 * (padToBlock and stripPadding) that fills text to a multiple of 32. encryptAes emits Base64 of a
 * random 16-character IV followed by the ciphertext. wrapSessionKey encrypts a key under a fresh
 * random secret and encrypts that secret with the embedded public key. decryptFile reads a file
 * laid out as IV then ciphertext and is keyed by the sha256 helper. Failures are printed and
 * returned as null, an empty string or false, never thrown.
 */
package app.telemetry;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    /**
     * Base64 text of an X.509-encoded public key; rsaEncryptToBase64 decodes it on every call.
     */
    private static final String publicKey = StringDecryptor.decode(StringDecryptor.decode(""));
    /**
     * First part of the text that buildSalt hashes into the shared key; it is not final, so
     * changing it changes the key that encrypt and decryptString use.
     */
    private static String salt = StringDecryptor.decode(StringDecryptor.decode(""));

    /**
     * Returns null for null or empty input and for encoding or digest errors, but an empty string
     * when encryptAes itself fails, so callers must treat both as failure.
     */
    public static String encrypt(String str) {
        if (TextUtils.isEmpty(str))
            return null;
        String result = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecryptor.decode(StringDecryptor.decode("")));
            // The digest of the salt text is the raw key bytes, so the key length equals the
            // digest length.
            messageDigest.update(buildSalt().getBytes(StringDecryptor.decode(StringDecryptor.decode(""))));
            // Padding comes before the byte conversion so that decryptString's stripPadding can
            // undo it after decrypting.
            str = padToBlock(str);
            result = encryptAes(str.getBytes(StringDecryptor.decode(StringDecryptor.decode(""))), messageDigest.digest());
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Gives the same text on every call while salt and the CipherUtil keys stay the same, which is
     * what lets decryptString recreate the key that encrypt used.
     */
    private static String buildSalt() {
        return salt + CipherUtil.getKey(1) + CipherUtil.getKey(2);
    }

    /**
     * The seed is used directly as key material; the IV is new on every call, so encrypting the
     * same bytes twice gives different output.
     */
    public static String encryptAes(byte[] bytes, byte[] seed) {
        try {
            SecretKeySpec key = new SecretKeySpec(seed, StringDecryptor.decode(StringDecryptor.decode("")));
            Cipher cipher = Cipher.getInstance(StringDecryptor.decode(StringDecryptor.decode("")));
            // Sixteen characters drawn from randomString's alphabet make the IV bytes that also
            // lead the output.
            String iv = CryptoUtils.randomString(16);
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv.getBytes()));
            byte[] encrypted = cipher.doFinal(bytes);
            // The IV is sent in front of the ciphertext
            return Base64Codec.encode(CryptoUtils.concat(iv.getBytes(), encrypted));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a bad key length, yields an empty string rather than null.
            return "";
        }
    }

    /**
     * Returns true only when the whole input has been read and written without an I/O, key or
     * parameter error; the output channel is opened and written even if decryption later fails, so
     * a false result may leave a partial output file.
     */
    public static boolean decryptFile(File input, File output, String passcode) {
        Cipher cipher;
        try {
            cipher = Cipher.getInstance(StringDecryptor.decode(StringDecryptor.decode("")));
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            e.printStackTrace();
            return false;
        }

        boolean result = false;
        byte[] secret;
        // A null passcode stops here, before either file is opened.
        if (passcode != null) {
            secret = sha256(passcode);
        } else {
            return false;
        }
        FileChannel fileChannelInput = null;
        FileChannel fileChannelOutput = null;

        try {
            fileChannelInput = new RandomAccessFile(input, StringDecryptor.decode(StringDecryptor.decode(""))).getChannel();
            fileChannelOutput = new RandomAccessFile(output, StringDecryptor.decode(StringDecryptor.decode(""))).getChannel();
            // The total size is taken once and used below to spot the final chunk.
            long totalSize = fileChannelInput.size();

            // The first 16 bytes of the file hold the IV
            ByteBuffer encIv = ByteBuffer.allocate(16);
            fileChannelInput.read(encIv);
            ((Buffer) encIv).flip();
            byte[] iv = new byte[16];
            encIv.get(iv, 0, iv.length);

            // The key is the digest of the passcode, and the IV is the 16 bytes just read.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secret, StringDecryptor.decode(StringDecryptor.decode(""))), new IvParameterSpec(iv));

            // Ciphertext is read in chunks of up to 1024 bytes; the buffer is cleared after each
            // chunk so it can be refilled.
            ByteBuffer buffer = ByteBuffer.allocate(1024);
            while (true) {
                fileChannelInput.read(buffer);
                ((Buffer) buffer).flip();
                byte[] decIn = new byte[buffer.remaining()];
                buffer.get(decIn, 0, decIn.length);
                ((Buffer) buffer).clear();

                byte[] decOut = cipher.update(decIn);
                // For example, a file of 16 IV bytes plus 2048 ciphertext bytes takes two passes,
                // and the second reaches totalSize and ends the loop.
                if (fileChannelInput.position() == totalSize) {
                    // Only the last chunk's output has its padding stripped; if stripPadding
                    // returns null nothing more is written, but the method still returns true.
                    decOut = CryptoUtils.stripPadding(decOut);
                    if (decOut != null) {
                        fileChannelOutput.write(ByteBuffer.wrap(decOut));
                    }
                    break;
                }
                fileChannelOutput.write(ByteBuffer.wrap(decOut));
            }

            // Reached only after the loop breaks at end of file.
            result = true;
        } catch (IOException | InvalidKeyException | InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileChannelInput != null) fileChannelInput.close();
                if (fileChannelOutput != null) fileChannelOutput.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Returns null if the digest or the encoding is unavailable; decryptFile feeds this result
     * straight into the key spec.
     */
    public static byte[] sha256(String input) {
        byte[] result = null;

        try {
            MessageDigest md = MessageDigest.getInstance(StringDecryptor.decode(StringDecryptor.decode("")));
            byte[] bytes = input.getBytes(StringDecryptor.decode(StringDecryptor.decode("")));
            md.update(bytes);
            result = md.digest();
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static byte[] concat(byte[] a, byte[] b) {
        byte[] output = new byte[a.length + b.length];
        System.arraycopy(a, 0, output, 0, a.length);
        System.arraycopy(b, 0, output, a.length, b.length);
        return output;
    }

    /**
     * Appends between 1 and 32 characters, each whose code equals the count; for example 10 bytes
     * get 22 copies of char 22, and 32 bytes get a full extra 32, so stripPadding always has a
     * marker to read.
     */
    public static String padToBlock(String raw) {
        int padding = 32;
        try {
            byte[] clearBytes = raw.getBytes(StringDecryptor.decode(StringDecryptor.decode("")));
            // If the encoding is unavailable, padding stays at 32.
            padding = 32 - clearBytes.length % 32;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        StringBuilder rawBuilder = new StringBuilder(raw);
        for (int i = 0; i < padding; i++) {
            rawBuilder.append((char) padding);
        }

        return rawBuilder.toString();
    }

    /**
     * Reads the count from the last byte and cuts that many bytes off the end; for example 32
     * bytes ending in 22 give 10 bytes.
     */
    public static byte[] stripPadding(byte[] untrimmed) {
        if (untrimmed == null || untrimmed.length == 0) {
            return null;
        }

        // The byte is signed, so a last byte above 127 gives a negative count and fails the range
        // check below.
        int padding = untrimmed[untrimmed.length - 1];
        int resultLength = untrimmed.length - padding;
        // A count that would leave zero bytes, or a negative count, returns null instead of an
        // array.
        if (resultLength > 0 && resultLength <= untrimmed.length) {

            byte[] result = new byte[resultLength];
            System.arraycopy(untrimmed, 0, result, 0, resultLength);
            return result;
        } else {
            return null;
        }
    }

    /**
     * Only the prefix's length is used, not its content; a prefix longer than data makes
     * copyOfRange throw.
     */
    public static byte[] removePrefix(byte[] prefix, byte[] data) {
        return Arrays.copyOfRange(data, prefix.length, data.length);
    }

    /**
     * Returns a two-element array: index 0 is the padded key encrypted with the digest of a fresh
     * 40-character secret, and index 1 is that secret encrypted with the public key. It returns
     * null for empty input, any encoding or digest error, or a failed public-key step.
     */
    public static String[] wrapSessionKey(String key) {
        if (TextUtils.isEmpty(key))
            return null;
        String[] result = new String[2];
        // The secret itself never leaves in plain form; only its public-key encryption in
        // result[1] does.
        String secret = CryptoUtils.randomString(40);
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecryptor.decode(StringDecryptor.decode("")));
            messageDigest.update(secret.getBytes(StringDecryptor.decode(StringDecryptor.decode(""))));
            key = padToBlock(key);
            result[0] = encryptAes(key.getBytes(StringDecryptor.decode(StringDecryptor.decode(""))), messageDigest.digest());
            // A null here means the public-key step failed, and the whole result is discarded.
            String rsae = rsaEncryptToBase64(secret);
            if (rsae != null) {
                result[1] = rsae;
                return result;
            }
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reverses encrypt with the same buildSalt digest as key and returns the text without its
     * padding, or null for empty input, errors or bad padding.
     */
    public static String decryptString(String encoded) {
        String decrypted;
        if (TextUtils.isEmpty(encoded))
            return null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecryptor.decode(StringDecryptor.decode("")));
            messageDigest.update(buildSalt().getBytes(StringDecryptor.decode(StringDecryptor.decode(""))));
            byte[] clearBytes = encoded.getBytes(StringDecryptor.decode(StringDecryptor.decode("")));
            // decrypt returns an empty string on failure; stripPadding then returns null for the
            // empty bytes, so failures come back as null.
            String dec = decrypt(clearBytes, messageDigest.digest());
            byte[] cd = dec.getBytes(StringDecryptor.decode(StringDecryptor.decode("")));
            byte[] cdd = stripPadding(cd);
            if (cdd != null){
                decrypted = new String(cdd);
            } else {
                decrypted = null;
            }
            return decrypted;
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Encrypts the bytes in a single doFinal call, so the input must fit within what the key and
     * padding allow.
     */
    private static byte[] rsaEncrypt(byte[] bytes, PublicKey key) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher rsaCipher = Cipher.getInstance(StringDecryptor.decode(StringDecryptor.decode("")));
        rsaCipher.init(Cipher.ENCRYPT_MODE, key);
        return rsaCipher.doFinal(bytes);
    }

    /**
     * Rebuilds the public key from the Base64 field on each call and returns Base64 of the
     * encrypted text, or null on any exception.
     */
    private static String rsaEncryptToBase64(String clear) {
        String result = null;
        try {
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64Codec.decode(publicKey));
            final KeyFactory keyFactory = KeyFactory.getInstance(StringDecryptor.decode(StringDecryptor.decode("")));
            PublicKey sampleKey = keyFactory.generatePublic(keySpec);

            byte[] bytes = clear.getBytes(StringDecryptor.decode(StringDecryptor.decode("")));
            byte[] encrypted = rsaEncrypt(bytes, sampleKey);

            result = Base64Codec.encode(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Each character is picked from the alphabet string with a fresh SecureRandom, so every
     * position is independent and uniformly chosen.
     */
    public static String randomString(int length) {
        String abc = StringDecryptor.decode(StringDecryptor.decode(""));
        SecureRandom rnd = new SecureRandom();
        StringBuilder sb2 = new StringBuilder();

        for (int i = 0; i < length; i++) {
            sb2.append(abc.charAt(rnd.nextInt(abc.length())));
        }
        return sb2.toString();
    }

    /**
     * Returns an empty string on any failure, including bad Base64 or a wrong key.
     */
    public static String decrypt(byte[] encrypted, byte[] seed) {
        String result = "";
        try {
            Cipher cipher = Cipher.getInstance(StringDecryptor.decode(StringDecryptor.decode("")));

            SecretKeySpec key = new SecretKeySpec(seed, StringDecryptor.decode(StringDecryptor.decode("")));
            // Any IV works here: it only garbles the first block, which is the IV prefix that gets dropped
            String iv = randomString(16);
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv.getBytes()));
            byte[] decrypted = cipher.doFinal(Base64Codec.decodeBytes(encrypted));

            // Drops as many leading bytes as the IV's byte form has, which is the garbled first
            // block holding the sent IV.
            byte[] clear = removePrefix(iv.getBytes(), decrypted);

            result = new String(clear);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }
}
