/*
 * Turns a string into an upper-case hex digest using one shared MessageDigest created when the
 * class loads. digestHex encodes the url with HttpUtils2.CHARSET, digests it under a class-wide
 * lock and passes the bytes to toHex.
 */
package com.bytedance.sdk.openadsdk.cache3;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.telemetry.StringDecryptor;

public class DigestUtil {

  private DigestUtil() {
  }

  private final static char[] hexChars = {'0', '1', '2', '3', '4', '5', '6', '7',
          '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

  /**
   * Stays null when the algorithm is unavailable, and digestHex then returns an empty string for
   * every input.
   */
  private final static MessageDigest digest = createDigest();

  private static MessageDigest createDigest() {
    MessageDigest digest = null;
    try {
      digest = MessageDigest.getInstance(StringDecryptor.decode("CAFU"));
    } catch (NoSuchAlgorithmException ignored) {
    }
    return digest;
  }

  public static String digestHex(String url) {
    if (digest == null) {
      return "";
    }
    // A null url throws here, because getBytes is called before any check.
    byte[] bytes = url.getBytes(HttpUtils2.CHARSET);
    byte[] digested;
    //避免digest出现重入问题，调用synchronized
    synchronized (DigestUtil.class) {
      // digest() also resets the shared instance, so each call starts from a clean state.
      digested = digest.digest(bytes);
    }
    return toHex(digested);
  }

  public static String toHex(byte[] bytes) {
    if (bytes == null || bytes.length == 0) {
      return null;
    }
    int i = 0;
    // Each byte becomes two characters, so a 16-byte digest gives a 32-character string.
    char[] chars = new char[bytes.length << 1];
    for (byte b : bytes) {
      // The mask keeps the int-promoted value in 0..255; for byte -1 the high nibble is 0xF0 >> 4
      // = 15 ('F') and the low nibble is 15 ('F'), giving "FF".
      chars[i++] = hexChars[(b & 0xF0) >> 4];
      chars[i++] = hexChars[(b & 0x0F)];
    }
    return new String(chars);
  }

}
