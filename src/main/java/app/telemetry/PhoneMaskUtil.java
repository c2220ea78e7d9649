/*
 * Masks phone numbers and other identifiers for display by keeping a short prefix and suffix
 * around a decoded filler string.
 */
package app.telemetry;

import android.text.TextUtils;

import kotlin.text.Regex;

public final class PhoneMaskUtil {
    public static final PhoneMaskUtil INSTANCE = new PhoneMaskUtil();

    private PhoneMaskUtil() {}

    public final String maskPhoneNumber(String str) {
        Preconditions2.checkParameterIsNotNull(str, StringDecryptor.decode(""));
        // Strings of six characters or fewer come back unchanged, and longer ones always keep
        // their first three characters.
        if (!TextUtils.isEmpty(str) && str.length() > 6) {
            StringBuilder sb = new StringBuilder();
            sb.append(str.subSequence(0, 3));
            sb.append((Object) StringDecryptor.decode(""));
            // Phone numbers keep their last four digits, other strings their last two characters
            if (INSTANCE.isPhoneNumber(str)) {
                // For an 11-character phone number this keeps indexes 7 to 10, so 3 + 4 of the 11
                // characters stay visible.
                sb.append(str.subSequence(str.length() - 4, str.length()));
            } else {
                sb.append(str.subSequence(str.length() - 2, str.length()));
            }
            str = sb.toString();
        }
        return str;
    }

    public final boolean isPhoneNumber(String str) {
        Preconditions2.checkParameterIsNotNull(str, StringDecryptor.decode(""));
        // Only strings of exactly 11 characters are checked against the pattern; any other length
        // is never treated as a phone number.
        if (!TextUtils.isEmpty(str) && str.length() == 11) {
            return new Regex(StringDecryptor.decode("")).matches(str);
        }
        return false;
    }
}
