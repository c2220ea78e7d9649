/*
 * Static Java entry points onto Kotlin's StringsKt text functions, each forwarding its arguments
 * to one StringsKt call, plus decode, which passes straight through to StringDecryptor. Several
 * operations appear under two or three names with the same parameters and body, so callers may use
 * any of them interchangeably.
 */
package app.telemetry;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * 字符串工具（Kotlin 的 StringsKt，带默认参数的形式：mask 与 marker 为编译器所加，实参已给全）
 */
public final class StringUtils3 {

    private StringUtils3() {
    }

    public static String decode(String text) {
        return StringDecryptor.decode(text);
    }

    /**
     * In every contains, endsWith, indexOf, replace, split and startsWith form here, mask and
     * marker are accepted but never read, so ignoreCase and limit apply exactly as the caller
     * passes them.
     */
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean contains$default(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean containsDefault(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /**
     * Removes the last n characters; an n larger than the length yields an empty string, and a
     * negative n makes StringsKt throw IllegalArgumentException.
     */
    public static String dropLast(String text, int n) {
        return StringsKt.dropLast(text, n);
    }

    public static boolean endsWith(CharSequence text, CharSequence suffix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    public static boolean endsWith$default(CharSequence text, CharSequence suffix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    public static boolean equals(String text, String other, boolean ignoreCase) {
        return StringsKt.equals(text, other, ignoreCase);
    }

    /**
     * Searches from startIndex and returns -1 when other does not occur, e.g. indexOf("abcabc",
     * "c", 3, false) gives 5.
     */
    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.indexOf(text, other, startIndex, ignoreCase);
    }

    public static int indexOf$default(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.indexOf(text, other, startIndex, ignoreCase);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /**
     * Gives null instead of throwing when the text is not a float, e.g. "1.5" gives 1.5 and "1,5"
     * gives null.
     */
    public static Float parseFloatOrNull(String text) {
        return StringsKt.toFloatOrNull(text);
    }

    /**
     * Gives null for text that is not an int or does not fit in one, e.g. "2147483648" gives null.
     */
    public static Integer toIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }

    /**
     * Returns text unchanged when it does not start with prefix; "abc" with prefix "ab" gives "c".
     */
    public static String removePrefix(String text, CharSequence prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    public static String replace$default(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }

    public static String replaceDefault(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }

    public static CharSequence replaceRange(CharSequence text, int startIndex, int endIndex, CharSequence replacement) {
        return StringsKt.replaceRange(text, startIndex, endIndex, replacement);
    }

    /**
     * A limit of 0 splits without bound; a negative limit makes StringsKt throw
     * IllegalArgumentException.
     */
    public static List<String> split$default(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return StringsKt.split(text, delimiters, ignoreCase, limit);
    }

    public static boolean startsWith(CharSequence text, CharSequence prefix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean startsWith$default(CharSequence text, CharSequence prefix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
