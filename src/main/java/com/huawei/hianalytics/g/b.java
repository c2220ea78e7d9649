/*
 * Static logging front end over one shared c instance, with a, b, c and d writing at levels 3, 4,
 * 5 and 6. The formatting overloads check the level first, so String.format only runs for messages
 * c would accept. a(Context, int, String) must be called first, because c drops everything until
 * it has been initialised.
 */
package com.huawei.hianalytics.g;

import android.content.Context;

import app.telemetry.StringDecryptor;

public abstract class b {
    private static c a = new c();

    public static void a(Context context, int level, String tag) {
        a.a(context, level, tag);
        String firstLine = StringDecryptor.decrypt("");
        String secondLine = StringDecryptor.decrypt("");
        String detail = d();
        // The banner goes through c.a(String, String), which writes at level 4 without applying
        // the level filter.
        a.a(tag, "\n" + firstLine + "\n" + secondLine + detail + "\n" + StringDecryptor.decrypt(""));
    }

    public static void a(String tag, String msg) {
        a.a(3, tag, msg);
    }

    public static void a(String tag, String msg, Object... formatArgs) {
        if (a() && msg != null) {
            a(tag, String.format(msg, formatArgs));
        }
    }

    public static boolean a() {
        return a.a(3);
    }

    public static void b(String tag, String msg) {
        a.a(4, tag, msg);
    }

    public static void b(String tag, String msg, Object... formatArgs) {
        if (b() && msg != null) {
            b(tag, String.format(msg, formatArgs));
        }
    }

    public static boolean b() {
        return a.a(4);
    }

    public static void c(String tag, String msg) {
        a.a(5, tag, msg);
    }

    public static void c(String tag, String msg, Object... formatArgs) {
        if (c() && msg != null) {
            // Unlike the other formatting overloads, this one puts a fixed prefix before the tag
            // before forwarding.
            String str = StringDecryptor.decrypt("") + tag;
            c(str, String.format(msg, formatArgs));
        }
    }

    public static boolean c() {
        return a.a(5);
    }

    private static String d() {
        return StringDecryptor.decrypt("");
    }

    public static void d(String tag, String msg) {
        a.a(6, tag, msg);
    }
}
