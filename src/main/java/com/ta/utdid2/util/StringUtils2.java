/*
 * Null-or-empty test and a polynomial string hash.
 */
package com.ta.utdid2.util;

public class StringUtils2 {
    public static boolean isEmpty(String string) {
        return string == null || string.length() <= 0;
    }

    public static int stringHash(String s) {
        int res = 0;
        int len = s.length();
        if (len > 0) {
            char[] data = s.toCharArray();
            for (char c : data) {
                // Same recurrence as String.hashCode with int overflow wrapping: "ab" gives
                // 97*31+98 = 3105, and empty gives 0.
                res = (res * 31) + c;
            }
        }
        return res;
    }
}
