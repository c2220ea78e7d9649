/*
 * Conversion and formatting helpers that turn hex text into bytes, a byte count into a localized
 * megabyte string, and an integer into a locale percent string.
 */
package com.huawei.updatesdk.support.b;

import android.content.Context;

import app.telemetry.StringDecryptor;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class d {

    public static byte[] a(String hex) {
        char[] chars = hex.toCharArray();
        // Two hex characters make one byte, and an odd trailing character is dropped by the
        // integer division.
        byte[] bytes = new byte[chars.length / 2];
        for (int i = 0; i < bytes.length; i++) {
            int nibble0 = Character.digit(chars[i * 2], 16);
            int nibble1 = Character.digit(chars[i * 2 + 1], 16);
            int value = nibble0 << 4 | nibble1;
            // Maps 128..255 into the signed byte range, so "ff" gives 255 and then -1.
            if (value > 127) {
                value -= 256;
            }
            bytes[i] = (byte) value;
        }
        return bytes;
    }

    public static String a(Context context, long size) {
        DecimalFormat decimalFormat = null;
        if (size == 0) {
            return context.getString(com.huawei.updatesdk.support.util.ResourceUtils.getResourceIdAlt1(context, StringDecryptor.decode("")), StringDecryptor.decode(""));
        }
        // The thresholds are in bytes, about 0.1 MB and 0.01 MB, and each picks its own decimal
        // pattern. For example, 2,097,152 bytes is formatted from 2.0 MB.
        if (size > 104857L) {
            decimalFormat = new DecimalFormat(StringDecryptor.decode(""));
        } else if (size > 10485L) {
            decimalFormat = new DecimalFormat(StringDecryptor.decode(""));
        }
        if (decimalFormat != null) {
            return context.getString(com.huawei.updatesdk.support.util.ResourceUtils.getResourceIdAlt1(context, StringDecryptor.decode("")), new Object[]{decimalFormat.format(size / 1024.0d / 1024.0d)});
        }
        // Sizes from 1 to 10485 bytes, and negative sizes, get this fixed text instead of a
        // number.
        return context.getString(com.huawei.updatesdk.support.util.ResourceUtils.getResourceIdAlt1(context, StringDecryptor.decode("")), StringDecryptor.decode(""));
    }

    public static String a(int percent) {
        NumberFormat percentInstance = NumberFormat.getPercentInstance();
        percentInstance.setMinimumFractionDigits(0);
        // 45 becomes 0.45, which the percent format prints as 45% in an English locale.
        return percentInstance.format(percent / 100.0f);
    }
}
