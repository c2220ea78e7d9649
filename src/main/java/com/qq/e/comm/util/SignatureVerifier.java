/*
 * Checks that a Base64 ciphertext, decrypted with a public key, equals an expected string or the
 * MD5 of a plain text. The key is built once from a decoded Base64 X.509 string. The singleton is
 * created on the first getInstance through the holder class. The constructor swallows any
 * key-parsing failure and records the outcome in mKeyReady, which verifyEncrypted checks before it
 * calls decrypt. Decryption errors are logged and become a mismatch.
 */
package com.qq.e.comm.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import app.telemetry.StringDecryptor;

public class SignatureVerifier {
  /**
   * Class initialization runs once, so concurrent first calls to getInstance share one instance.
   */
  private static final class InstanceHolder {
    public static final SignatureVerifier INSTANCE = new SignatureVerifier();
  }

  public static SignatureVerifier getInstance() {
    return InstanceHolder.INSTANCE;
  }

  private final boolean mKeyReady;
  private PublicKey mPublicKey;

  private SignatureVerifier() {
    // keyState becomes true only if parsePublicKey returns without throwing, so any failure leaves
    // mKeyReady false.
    boolean keyState = false;
    try {
      mPublicKey = parsePublicKey(StringDecryptor.decode(""));
      keyState = true;
    } catch (Throwable e) {
    }
    mKeyReady = keyState;
  }

  private static PublicKey parsePublicKey(String keyString) throws Exception {
    try {
      // A null key string fails with NullPointerException, which is rewrapped like the two
      // key-factory errors; an IllegalArgumentException from bad Base64 propagates unwrapped to
      // the constructor.
      byte[] keyByte = Base64.decode(keyString, Base64.DEFAULT);
      return KeyFactory.getInstance(StringDecryptor.decode(""))
              .generatePublic(new X509EncodedKeySpec(keyByte));
    } catch (NoSuchAlgorithmException e) {
      throw new Exception(StringDecryptor.decode(""));
    } catch (InvalidKeySpecException e) {
      throw new Exception(StringDecryptor.decode(""));
    } catch (NullPointerException e) {
      throw new Exception(StringDecryptor.decode(""));
    }
  }

  private String decrypt(String encryptedData) {
    if (mPublicKey == null) {
      return null;
    } else {
      // This decode sits outside the try, so malformed Base64 throws IllegalArgumentException out
      // through verifyEncrypted instead of returning null.
      byte[] encryptData = Base64.decode(encryptedData, Base64.DEFAULT);
      try {
        Cipher cipher = Cipher.getInstance(StringDecryptor.decode(""));
        cipher.init(Cipher.DECRYPT_MODE, mPublicKey);
        byte[] result = cipher.doFinal(encryptData);
        // Trimming strips surrounding whitespace so the result can match other exactly.
        return new String(result, StringDecryptor.decode("")).trim();
      } catch (Throwable e) {
        GDTLogger.e(StringDecryptor.decode(""), e);
      }
      return null;
    }
  }

  /**
   * 验证解密内容与明文摘要是否一致
   *
   * @param encrypted 被加密的字符串
   * @param plain 明文
   * @return 公钥不可用时为true；否则true-一致；false-不一致
   */
  public final boolean verifyDigest(String encrypted, String plain) {
    // For example, verifyDigest(c, "abc") succeeds only when c decrypts, after trimming, to
    // exactly Md5Util.encode("abc").
    return verifyEncrypted(encrypted, Md5Util.encode(plain));
  }

  /**
   * 验证解密内容是否与指定参数一致
   *
   * @param encrypted 被加密的字符串
   * @param other 用于匹配的字符串
   * @return other为空时为false；公钥不可用时为true；否则true-解密成功且内容一致；false-解密失败或者内容不一致
   */
  public final boolean verifyEncrypted(String encrypted, String other) {
    // This check comes before the key check, so a blank other fails even when no key is available.
    if (StringUtil.isEmpty(other)) {
      return false;
    }
    if (!mKeyReady) {
      return true;
    } else {
      String decryptString = decrypt(encrypted);
      // other is non-null here, so a null result from decrypt yields false rather than an
      // exception.
      final boolean isEqual = other.equals(decryptString);
      GDTLogger.d((new StringBuilder(StringDecryptor.decode("")
              )).append(isEqual)
              .append(StringDecryptor.decode(""))
              .append(other).append(StringDecryptor.decode(""))
              .append(decryptString).toString());
      return isEqual;
    }
  }
}
