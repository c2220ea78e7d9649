/*
 * Parses send-time strings into epoch milliseconds, and reads or sets one boolean flag in the
 * store returned by g.b(context, name); a(Context) reads it with false as the default, and
 * b(Context) writes true.
 */
package com.huawei.hianalytics.f.h.b;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hianalytics.cipher.g;
import com.huawei.hianalytics.g.b;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import app.telemetry.StringDecryptor;

public abstract class a {
    // Returns the parsed time in milliseconds, or -1 when the text is empty or cannot be parsed.
    public static Long a(String sendTime) {
        if (TextUtils.isEmpty(sendTime)) {
            return -1L;
        }
        // A new SimpleDateFormat is built on each call because instances of that class must not be
        // shared across threads.
        SimpleDateFormat format = new SimpleDateFormat(StringDecryptor.decrypt(""));
        try {
            return format.parse(sendTime).getTime();
        } catch (ParseException e) {
            // A failed parse is logged through b.c at level 5 and then mapped to the same -1
            // result as empty input.
            b.c(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return -1L;
        }
    }

    public static boolean a(Context context) {
        return ((Boolean) g.b(g.b(context, StringDecryptor.decrypt("")), StringDecryptor.decrypt(""), false)).booleanValue();
    }

    public static void b(Context context) {
        g.a(g.b(context, StringDecryptor.decrypt("")), StringDecryptor.decrypt(""), true);
    }
}
