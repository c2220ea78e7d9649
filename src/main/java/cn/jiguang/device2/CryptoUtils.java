/*
 * Static helpers for random numbers, a digest derived from a timestamp, and two cipher paths:
 * symmetric block encryption with a fixed key and IV, and RSA public-key encryption of text.
 * encrypt and decrypt both go through aesCrypt and convert to and from NO_WRAP Base64, returning
 * an empty string on any failure. encryptWithKey parses a Base64 X.509 public key and lets checked
 * exceptions reach the caller. Algorithm, charset and key names all come from
 * StringDecryptor.decode at call time.
 */
package cn.jiguang.device2;

import android.util.Base64;

import cn.jiguang.device3.StringUtils2;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import cn.jiguang.log.Logger2;
import app.telemetry.StringDecryptor;

public final class CryptoUtils {
    /**
     * Masking with 16777215 (2^24 - 1) keeps only the low 24 bits, so the result lies in
     * 0..16777215. Even Math.abs(Integer.MIN_VALUE), which stays negative, masks to 0.
     */
    public static int nextRandomInt() {
        SecureRandom random = new SecureRandom();
        return Math.abs(random.nextInt()) & 16777215;
    }

    /**
     * Picks a multiplier and a modulus from the last decimal digit, appends the resulting number
     * to a decoded prefix, and returns the hex digest of that string. Example: 1234 ends in 4, so
     * key = 13*1234 + 1234%96 = 16042 + 82 = 16124. A negative timestamp gives a negative
     * remainder, which matches no case and falls to the default, the same formula as digit 0.
     */
    public static String encodeTimestamp(long timestamp) {
        long key;
        switch ((int)(timestamp % 10L)) {
            case 0:
                key = 8L * timestamp + timestamp % 74L;
                break;
            case 1:
                key = 5L * timestamp + timestamp % 88L;
                break;
            case 2:
                key = 23L * timestamp + timestamp % 15L;
                break;
            case 3:
                key = 3L * timestamp + timestamp % 73L;
                break;
            case 4:
                key = 13L * timestamp + timestamp % 96L;
                break;
            case 5:
                key = 17L * timestamp + timestamp % 49L;
                break;
            case 6:
                key = 7L * timestamp + timestamp % 68L;
                break;
            case 7:
                key = 31L * timestamp + timestamp % 39L;
                break;
            case 8:
                key = 29L * timestamp + timestamp % 41L;
                break;
            case 9:
                key = 37L * timestamp + timestamp % 91L;
                break;
            default:
                key = 8L * timestamp + timestamp % 74L;
        }

        return StringUtils2.digestCharsToHex(StringDecryptor.decode("") + key);
    }

    /**
     * Encodes the source with the platform default charset and encrypts it with the fixed decoded
     * key and IV. The result is Base64 with flag 2 (NO_WRAP, no line breaks). Any exception,
     * including one from a null source, logs a warning and yields an empty string.
     */
    public static String encrypt(String source) {
        try {
            byte[] input = source.getBytes();
            String key = StringDecryptor.decode("");
            String ivValue = StringDecryptor.decode("");
            return Base64.encodeToString(aesCrypt(input, key, ivValue, true), 2);
        } catch (Exception e) {
            Logger2.warn("", StringDecryptor.decode(""));
            return "";
        }
    }

    /**
     * The key argument is Base64 text of an X.509-encoded RSA public key. The ciphertext is
     * returned as NO_WRAP Base64, turned into a String with a decoded charset name. Unlike
     * encrypt, failures are thrown to the caller as checked exceptions.
     */
    public static String encryptWithKey(String str, String key) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        RSAPublicKey pKey = parsePublicKey(key);
        byte[] enStr = rsaEncrypt(str, pKey);
        String AfterEncrypt = new String(Base64.encode(enStr, 2), StringDecryptor.decode(""));
        return AfterEncrypt;
    }

    /**
     * Builds the IV spec through its public byte[] constructor by reflection. On any failure it
     * prints the stack trace and returns null instead of throwing.
     */
    private static IvParameterSpec createIvSpec(byte[] iv) {
        try {
            Constructor<IvParameterSpec> ivSpecConstructor = IvParameterSpec.class.getConstructor(byte[].class);
            return (IvParameterSpec)ivSpecConstructor.newInstance(iv);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Being static and synchronized, this method and aesCrypt share the CryptoUtils class lock, so
     * only one of them runs at a time. Mode 1 is Cipher.ENCRYPT_MODE, and the text is turned into
     * bytes with the platform default charset.
     */
    private synchronized static byte[] rsaEncrypt(String str, RSAPublicKey pubKey) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance(CipherConfig.transformation);
        cipher.init(1, pubKey);
        return cipher.doFinal(str.getBytes());
    }

    /**
     * Returns null for a null password instead of throwing. The key is built by splitting the
     * password at length/2, encoding each half in the decoded charset, and joining the halves into
     * an array sized by the char count. This only works if every char encodes to a single byte;
     * otherwise arraycopy throws. Example: a 16-char ASCII password gives two 8-byte halves and a
     * 16-byte key.
     */
    public synchronized static byte[] aesCrypt(byte[] input, String password, String initVector, boolean encrypt) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (null == password) {
            return null;
        } else {
            String charset = StringDecryptor.decode("");
            byte[] pwdBytes = new byte[password.length()];
            byte[] front = password.substring(0, password.length() / 2).getBytes(charset);
            byte[] back = password.substring(password.length() / 2).getBytes(charset);
            System.arraycopy(front, 0, pwdBytes, 0, front.length);
            System.arraycopy(back, 0, pwdBytes, front.length, back.length);

            SecretKeySpec skeySpec = new SecretKeySpec(pwdBytes, StringDecryptor.decode(""));
            IvParameterSpec ivspec = createIvSpec(initVector.getBytes(StringDecryptor.decode("")));
            Cipher cipher = Cipher.getInstance(StringDecryptor.decode(""));
            // Mode 1 encrypts and mode 2 decrypts (ENCRYPT_MODE and DECRYPT_MODE). Both directions
            // use the same key and IV, which is why decrypt can reverse encrypt.
            if (encrypt) {
                cipher.init(1, skeySpec, ivspec);
            } else {
                cipher.init(2, skeySpec, ivspec);
            }

            byte[] result = cipher.doFinal(input);
            return result;
        }
    }

    /**
     * Reverses encrypt: it decodes NO_WRAP Base64, decrypts with the same decoded key and IV, and
     * builds a String in the platform default charset. Malformed Base64, bad padding or any other
     * failure returns an empty string.
     */
    public static String decrypt(String cipherStr) {
        try {
            String key = StringDecryptor.decode("");
            String ivspects = StringDecryptor.decode("");
            String ret = new String(aesCrypt(Base64.decode(cipherStr, 2), key, ivspects, false));
            return ret;
        } catch (Exception e) {
            Logger2.warn("", StringDecryptor.decode(""));
            return "";
        }
    }

    /**
     * Catches Throwable, so bad Base64, an unavailable algorithm, or a key that is not an RSA
     * public key all return null rather than throwing.
     */
    private static RSAPublicKey parsePublicKey(String publicKey) {
        try {
            byte[] encoded = Base64.decode(publicKey, 2);
            KeyFactory kf = KeyFactory.getInstance(StringDecryptor.decode(""));
            RSAPublicKey pubKey = (RSAPublicKey)kf.generatePublic(new X509EncodedKeySpec(encoded));
            return pubKey;
        } catch (Throwable e) {
            return null;
        }
    }
}
