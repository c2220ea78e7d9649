/*
 * Provides string checks, padding and message digests rendered as text. The digest helpers differ
 * in how text becomes bytes (the low byte of each char, a decoded charset, or the platform
 * default) and in what they return on failure (empty string, null or the input), so they are not
 * interchangeable. Algorithm names, charsets, patterns and separators come from StringDecryptor;
 * most are decoded on each call, while the two static fields are built once at class load.
 */
package cn.jiguang.device3;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

import app.telemetry.StringDecryptor;
import cn.jiguang.log.Logger2;

public final class StringUtils2 {
    private static Pattern validPattern = Pattern.compile(StringDecryptor.decode(""));
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecryptor.decode(""), Locale.ENGLISH);

    /**
     * Appends one space per missing character, e.g. ("ab", 5) gives "ab" plus three spaces;
     * strings at or beyond width come back unchanged.
     */
    public static String padRight(String s, int width) {
        int length = s.length();
        if (length >= width) {
            return s;
        }
        int padCount = width - length;
        int i = 0;
        while (i < padCount) {
            i++;
            s = s + " ";
        }
        return s;
    }

    /**
     * Masking to 0..255 keeps negative bytes from printing as eight hex digits; e.g. byte -1
     * becomes 255, printed "ff". Values under 16 print as one digit, so a decoded prefix goes
     * first. Any Throwable, including from null data, is logged and yields an empty string.
     */
    public static String digestToHex(byte[] data) {
        try {
            MessageDigest instance = MessageDigest.getInstance(StringDecryptor.decode(""));
            instance.update(data);
            byte[] digest = instance.digest();
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                int value = digest[i] & 255;
                if (value < 16) {
                    stringBuffer.append(StringDecryptor.decode(""));
                }
                stringBuffer.append(Integer.toHexString(value));
            }
            return stringBuffer.toString();
        } catch (Throwable e) {
            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return "";
        }
    }

    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        if (str.length() == 0) {
            return true;
        }
        if (str.trim().length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * A pair of characters matches if equal or equal after Character.toLowerCase; an empty prefix
     * always matches.
     */
    public static boolean startsWithIgnoreCase(String str, String prefix) {
        if (str.length() < 0 + prefix.length()) {
            return false;
        }
        int j = 0;
        for (int i = 0; i < prefix.length(); i++) {
            char charAt = str.charAt(i + 0);
            char charAt2 = prefix.charAt(j);
            if (charAt != charAt2 && Character.toLowerCase(charAt) != Character.toLowerCase(charAt2)) {
                return false;
            }
            j++;
        }
        return true;
    }

    public static String removeWhitespace(String str) {
        if (isBlank(str)) {
            return "";
        }
        // Deletes every match of a decoded pattern compiled on each call.
        return Pattern.compile(StringDecryptor.decode("")).matcher(str).replaceAll("");
    }

    /**
     * Keeps only the low 8 bits of each char: 'é' (U+00E9) becomes 0xE9, but U+4E2D becomes 0x2D.
     * Returns the raw digest, or null on any exception, such as a null str.
     */
    public static byte[] digestChars(String str) {
        try {
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[charArray.length];
            for (int i = 0; i < charArray.length; i++) {
                bytes[i] = (byte) charArray[i];
            }
            return MessageDigest.getInstance(StringDecryptor.decode("")).digest(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same narrowing as digestChars, rendered as text like digestToHex; failures give an empty
     * string, not null.
     */
    public static String digestCharsToHex(String str) {
        try {
            MessageDigest instance = MessageDigest.getInstance(StringDecryptor.decode(""));
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[charArray.length];
            for (int i = 0; i < charArray.length; i++) {
                bytes[i] = (byte) charArray[i];
            }
            byte[] digest = instance.digest(bytes);
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                int value = digest[i] & 255;
                if (value < 16) {
                    stringBuffer.append(StringDecryptor.decode(""));
                }
                stringBuffer.append(Integer.toHexString(value));
            }
            return stringBuffer.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String digestUtf8ToHex(String str) {
        try {
            MessageDigest instance = MessageDigest.getInstance(StringDecryptor.decode(""));
            instance.update(str.getBytes(StringDecryptor.decode("")));
            byte[] digest = instance.digest();
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                int value = digest[i] & 255;
                if (value < 16) {
                    stringBuffer.append(StringDecryptor.decode(""));
                }
                stringBuffer.append(Integer.toHexString(value));
            }
            return stringBuffer.toString();
        } catch (Throwable e) {
            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return "";
        }
    }

    /**
     * A decoded separator appearing more than once rejects the string; if it appears once, only
     * the text before it must fully match validPattern, and if absent the whole string must.
     */
    public static boolean isEmail(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        int indexOf = str.indexOf(StringDecryptor.decode(""));
        if (indexOf >= 0) {
            if (indexOf != str.lastIndexOf(StringDecryptor.decode(""))) {
                return false;
            }
            str = str.substring(0, indexOf);
        }
        return validPattern.matcher(str).matches();
    }

    /**
     * True only when the decoded token occurs at two different positions.
     */
    public static boolean hasMultipleAtSigns(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        int indexOf = str.indexOf(StringDecryptor.decode(""));
        if (indexOf == -1) {
            return false;
        }
        if (str.lastIndexOf(StringDecryptor.decode("")) != indexOf) {
            return true;
        }
        return false;
    }

    public static boolean matchesRegex(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            return Pattern.compile(StringDecryptor.decode("")).matcher(str).matches();
        } catch (Throwable e) {
            return true;
        }
    }

    /**
     * If the decoded charset cannot be used, the failure is logged and the platform default
     * charset is used instead.
     */
    public static byte[] toUtf8Bytes(String str) {
        if (TextUtils.isEmpty(str)) {
            return new byte[0];
        }
        try {
            return str.getBytes(StringDecryptor.decode(""));
        } catch (Throwable e) {
            Logger2.errorPublic(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
            return str.getBytes();
        }
    }

    /**
     * Splits each digest byte into high and low nibbles and uses each as an index into a decoded
     * character table, two characters per byte. The mask after the shift matters for negative
     * bytes: -1 >> 4 stays -1, and & 15 makes it 15. Null or empty input and an unknown algorithm
     * give null.
     */
    public static String md5Hex(String str) {
        if (str == null || "".equals(str)) {
            return null;
        }
        try {
            MessageDigest instance = MessageDigest.getInstance(StringDecryptor.decode(""));
            instance.update(str.getBytes());
            byte[] digest = instance.digest();
            if (digest == null) {
                return "";
            }
            StringBuffer stringBuffer = new StringBuffer(digest.length * 2);
            for (byte b : digest) {
                stringBuffer.append(StringDecryptor.decode("").charAt((b >> 4) & 15));
                stringBuffer.append(StringDecryptor.decode("").charAt(b & 15));
            }
            return stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * Null or empty input, and a failure while encoding, return the input itself, while a digest
     * failure inside digestToHex yields an empty string.
     */
    public static String hashString(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        try {
            return digestToHex(str.getBytes(StringDecryptor.decode("")));
        } catch (Throwable e) {
            e.printStackTrace();
            return str;
        }
    }
}
