/*
 * Validates tags, aliases and mobile numbers against patterns compiled from decoded strings. A
 * valid or empty input returns 0 and each failure returns a JPushInterface.ErrorCode constant. The
 * validation methods compile fresh patterns on each call rather than reading the static fields.
 * combinedPattern is built by joining the text of tagCharsPattern and segmentPattern.
 */
package cn.jpush.android.util;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.telemetry.StringDecryptor;

public class TagAliasValidator {
    public static final Pattern tagCharsPattern = Pattern.compile(StringDecryptor.decode(""));

    public static final Pattern aliasCharsPattern = Pattern.compile(StringDecryptor.decode(""));

    public static final Pattern segmentPattern = Pattern.compile(StringDecryptor.decode(""));

    public static final Pattern combinedPattern = Pattern.compile(StringDecryptor.decode("")
            + tagCharsPattern + StringDecryptor.decode("") + segmentPattern + StringDecryptor.decode(""));

    public static final Pattern mobilePattern = Pattern.compile(StringDecryptor.decode(""));

    public static final Pattern fullPattern = Pattern.compile(StringDecryptor.decode(""));

    /**
     * Checks run in order and the first failure is returned: a null or empty set gives 0, more
     * than 1000 tags gives TOO_MANY_TAGS, then each tag is checked in turn.
     */
    public static int validateTags(Set<String> tags) {
        if (tags == null || tags.isEmpty()) {

            return 0;
        }

        if (tags.size() > 1000) {

            return JPushInterface.ErrorCode.TOO_MANY_TAGS;
        }

        for (String tag : tags) {
            if (tag == null) return JPushInterface.ErrorCode.INVALID_TAGS;

            // Measures bytes in the platform default charset, UTF-8 on Android, so 14 three-byte
            // characters make 42 bytes and are rejected even though they are only 14 characters.
            if (tag.getBytes().length > 40) {
                return JPushInterface.ErrorCode.TOO_LONG_TAGS;
            }
            Matcher matcher = Pattern.compile(StringDecryptor.decode("")).matcher(tag);
            if (!matcher.matches()) return JPushInterface.ErrorCode.INVALID_TAGS;
        }
        return 0;
    }

    /**
     * Null is false; otherwise the whole tag must match, since matches() checks the entire input.
     */
    public static boolean isValidTag(String tag) {
        if (tag == null) return false;

        Matcher matcher = Pattern.compile(StringDecryptor.decode("")).matcher(tag);

        return matcher.matches();
    }

    /**
     * Same order as for tags: empty gives 0, over 40 bytes gives TOO_LONG_ALIAS, and a pattern
     * mismatch gives INVALID_ALIAS.
     */
    public static int validateAlias(String alias) {
        if (alias == null || TextUtils.isEmpty(alias)) {

            return 0;
        }

        if (alias.getBytes().length > 40) {

            return JPushInterface.ErrorCode.TOO_LONG_ALIAS;
        }

        Matcher matcher = Pattern.compile(StringDecryptor.decode("")).matcher(alias);
        if (!matcher.matches()) return JPushInterface.ErrorCode.INVALID_ALIAS;

        return 0;
    }

    /**
     * An empty or null number counts as valid and returns 0.
     */
    public static int validateMobileNumber(String mobileNumber) {
        if (TextUtils.isEmpty(mobileNumber)) {
            return 0;
        }

        Pattern compile = Pattern.compile(StringDecryptor.decode(""));
        Matcher matcher = compile.matcher(mobileNumber);
        if (!matcher.matches()) {
            return JPushInterface.ErrorCode.ERROR_CODE_INVALID_MOBILENUMBER;
        }

        return 0;
    }
}
