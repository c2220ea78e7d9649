/*
 * Tells whether a timestamp lies fewer than a given number of whole days before now, logging the
 * inputs when debug logging is on.
 */
package com.ta.utdid2.util;

import android.util.Log;

import app.telemetry.StringDecryptor;

public class DateUtils2 {
    public static final String TAG = DateUtils2.class.getName();

    public static boolean isWithinDays(long time, int days) {
        // 86400000 ms is one day and the division truncates: 36 hours ago counts as 1 day, so
        // within for days=2 but not days=1.
        boolean within = (System.currentTimeMillis() - time) / 86400000 < ((long) days);
        if (ReflectConfig.debugEnabled) {
            Log.d(TAG, new StringBuilder(StringDecryptor.decode("")).append(within).append(StringDecryptor.decode("")).append(time).append(StringDecryptor.decode("")).append(System.currentTimeMillis()).toString());
        }
        return within;
    }
}
