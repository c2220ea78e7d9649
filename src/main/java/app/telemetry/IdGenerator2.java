/*
 * Generates persistent sequential ids from a stored counter, and hex tokens by hashing a seed with
 * the current nanosecond clock.
 */
package app.telemetry;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 提供ID生成方法
 */
public class IdGenerator2 {

    /**
     * 获得下一个可用的ID
     *
     * @return next id
     */
    public static long nextId() {
        // A missing counter reads as -1, so the first id is 0; the new value is committed
        // synchronously before it is returned.
        long id = SpUtils.getDefault().getLong(StringDecryptor.decode(""), -1) + 1;
        SpUtils.getDefault().putLong4(StringDecryptor.decode(""), id, true);
        return id;
    }

    /**
     * 生成一个token
     */
    public static String newToken() {
        return newTokenFrom(StringDecryptor.decode(""));
    }

    public static String newTokenFrom(String seed) {
        long nano = System.nanoTime();
        String tokenSrc = seed + StringDecryptor.decode("") + nano;
        return toHexDigest(tokenSrc);
    }

    private static String toHexDigest(String input) {
        String result = input;

        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecryptor.decode(""));
            digest.update(input.getBytes());
            // Signum 1 keeps the hash non-negative, and toString(16) drops leading zeros, so a
            // 30-digit result gets two zeros prepended to reach 32.
            BigInteger hash = new BigInteger(1, digest.digest());
            result = hash.toString(16);

            if (result.length() < 32) {
                StringBuilder leadingZeros = new StringBuilder(result);
                for (int i = 0; i < 32 - result.length(); i++) {
                    leadingZeros.insert(0, 0);
                }
                result = leadingZeros.toString();
            }
        } catch (Exception e) {
            // ignore
        }

        // If the digest cannot be computed, the unhashed input is returned.
        return result;
    }
}
