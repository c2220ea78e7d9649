/*
 * Hashes a string's bytes with a MessageDigest and renders the digest as hex through
 * String.format, one formatted piece per byte. hash passes a fixed algorithm name, and an empty
 * algorithm falls back to a fixed default. Any failure inside the try, such as an unknown
 * algorithm, returns null.
 */
package app.telemetry;

import java.security.MessageDigest;

public class StringDigest {

    public static String hash(String param) {
        return hashWithAlgorithm(param, StringDecryptor.decode(""));
    }

    public static String hashWithAlgorithm(String param, String algorithm) {
        // getBytes uses the platform default charset, and a null param throws here, outside the
        // try that turns failures into null.
        byte[] bt = param.getBytes();
        try {
            MessageDigest messageDigest;
            if (StringUtils2.isEmpty(algorithm)) {
                messageDigest = MessageDigest.getInstance(StringDecryptor.decode(""));
            } else {
                messageDigest = MessageDigest.getInstance(algorithm);
            }
            messageDigest.update(bt);
            byte[] bs = messageDigest.digest();
            return toHex(bs);
        } catch (Exception e) {
            return null;
        }
    }

    public static String toHex(byte[] bts) {
        if (bts == null) {
            return null;
        }

        try {
            StringBuilder des = new StringBuilder();
            for (byte b : bts) {
                des.append(String.format(StringDecryptor.decode(""), b));
            }
            return des.toString();
        } catch (Throwable t) {
            return null;
        }
    }
}
