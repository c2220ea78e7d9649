/*
 * Static helpers for key material and names. deriveKey decodes four strings with HexCodec.fromHex,
 * XORs them into a password and derives a key through SecretKeyFactory with a PBEKeySpec, using
 * the decoded appId as salt; it returns hex, or null on failure. The other helpers truncate a
 * timestamp to a date pattern, rotate strings, map type codes to decoded names, and expand a set
 * of names with decoded suffixes.
 */
package com.huawei.hianalytics.cipher;

import android.text.TextUtils;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import app.telemetry.StringDecryptor;
import com.huawei.hianalytics.log.HiLog;

public abstract class KeyDerivation {
    /**
     * The timestamp is formatted with the pattern and parsed back, so fields the pattern lacks are
     * dropped; for example, a pattern with only year, month and day gives midnight of that day in
     * the default time zone. A parse failure logs and returns 0.
     */
    public static long toTimestamp(String dateFormat, long timestamp) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());
            return simpleDateFormat.parse(simpleDateFormat.format(Long.valueOf(timestamp))).getTime();
        } catch (ParseException unused) {
            HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return 0;
        }
    }

    public static String getTag() {
        return StringDecryptor.decode("");
    }

    /**
     * Types 0 to 3 each map to a decoded name, and any other value falls through to a fallback
     * decoded name.
     */
    public static String getNameForType(int type) {
        if (type == 0) {
            return StringDecryptor.decode("");
        }
        if (type == 1) {
            return StringDecryptor.decode("");
        }
        if (type == 2) {
            return StringDecryptor.decode("");
        }
        if (type == 3) {
            return StringDecryptor.decode("");
        }
        return StringDecryptor.decode("");
    }

    // Moves the last character to the front, repeated `times` times.
    public static String rotate(String value, int times) {
        // Empty strings, or strings not longer than times, come back unchanged, and a negative
        // times skips the loop; for example, "abcd" with 2 goes to "dabc" and then to "cdab".
        if (TextUtils.isEmpty(value) || value.length() <= times) {
            return value;
        }
        int length = value.length();
        for (int i = 0; i < times; i++) {
            int cut = length - 1;
            String head = value.substring(0, cut);
            String tail = value.substring(cut);
            value = tail + head;
        }
        return value;
    }

    // XORs the four decoded parts into a password and derives a key from it with the decoded salt.
    public static String deriveKey(String cipherText, String xorKey, String remoteXorKey, String obfuscatedKey, String appId) {
        byte[] fromHex = HexCodec.fromHex(cipherText);
        byte[] fromHex2 = HexCodec.fromHex(xorKey);
        byte[] fromHex3 = HexCodec.fromHex(remoteXorKey);
        byte[] fromHex4 = HexCodec.fromHex(obfuscatedKey);
        int length = fromHex.length;
        if (length > fromHex2.length) {
            length = fromHex2.length;
        }
        if (length > fromHex3.length) {
            length = fromHex3.length;
        }
        if (length > fromHex4.length) {
            length = fromHex4.length;
        }
        char[] cArr = new char[length];
        for (int i = 0; i < length; i++) {
            // The bytes are promoted to int before the XOR, so an odd number of negative bytes
            // gives a negative result, which the char cast maps high (-1 becomes 0xFFFF); the
            // password length is that of the shortest input.
            cArr[i] = (char) (fromHex[i] ^ fromHex2[i] ^ fromHex3[i] ^ fromHex4[i]);
        }
        return pbkdf2(cArr, HexCodec.fromHex(appId));
    }

    private static String pbkdf2(char[] passwordChars, byte[] salt) {
        String str = "";
        try {
            // 10000 iterations and a 128-bit key length; changing either gives a different key for
            // the same inputs.
            PBEKeySpec pBEKeySpec = new PBEKeySpec(passwordChars, salt, 10000, 128);
            return HexCodec.toHex(SecretKeyFactory.getInstance(StringDecryptor.decode("")).generateSecret(pBEKeySpec).getEncoded());
        } catch (InvalidKeySpecException unused) {
            HiLog.error(StringDecryptor.decode(""), StringDecryptor.decode(str));
            return null;
        } catch (NoSuchAlgorithmException unused2) {
            HiLog.error(StringDecryptor.decode(""), StringDecryptor.decode(str));
            return null;
        }
    }

    /**
     * Null or empty input gives a new empty set. Each name other than a decoded special value adds
     * three entries, each built from the name and two decoded pieces; the special value adds one
     * decoded replacement instead. Duplicates collapse in the HashSet.
     */
    public static Set<String> expandKeys(Set<String> urls) {
        if (urls == null || urls.size() == 0) {
            return new HashSet();
        }
        HashSet hashSet = new HashSet(urls.size());
        for (String str : urls) {
            String str2;
            if (!str.equals(StringDecryptor.decode(""))) {
                StringBuilder sb = new StringBuilder();
                sb.append(str);
                sb.append(StringDecryptor.decode(""));
                sb.append(StringDecryptor.decode(""));
                String sb2 = sb.toString();
                StringBuilder sb3 = new StringBuilder();
                sb3.append(str);
                sb3.append(StringDecryptor.decode(""));
                sb3.append(StringDecryptor.decode(""));
                String sb4 = sb3.toString();
                StringBuilder sb5 = new StringBuilder();
                sb5.append(str);
                sb5.append(StringDecryptor.decode(""));
                sb5.append(StringDecryptor.decode(""));
                str2 = sb5.toString();
                hashSet.add(sb2);
                hashSet.add(sb4);
            } else {
                str2 = StringDecryptor.decode("");
            }
            hashSet.add(str2);
        }
        return hashSet;
    }
}
