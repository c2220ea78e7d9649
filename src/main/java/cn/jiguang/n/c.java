/*
 * Returns one vendor-specific property chosen by matching the lowercased Build.MANUFACTURER
 * against several substrings, then reading that property reflectively through a(String). Each
 * branch caches its result in its own static field, so later calls skip the reflective lookup.
 * Empty results (including null) fail the isEmpty check and are retried on the next call. A
 * manufacturer matching no branch, or any throw, yields "".
 */
package cn.jiguang.n;

import android.os.Build;
import android.text.TextUtils;

import app.telemetry.StringDecryptor;

public final class c {
    private static String a_10 = "";
    private static String b = "";
    private static String c = "";
    private static String d = "";
    private static String e = "";
    private static String f = "";

    public static String a() {
        try {
            String systemVersion;
            String ManufacturerString = Build.MANUFACTURER.toLowerCase();
            // Checks run in order and the first matching substring wins, so a name containing two
            // markers always takes the earlier branch.
            if (ManufacturerString.contains(StringDecryptor.decode(""))) {
                if (!TextUtils.isEmpty(a_10)) {
                    return a_10;
                }

                systemVersion = a(StringDecryptor.decode(""));
                a_10 = systemVersion;
                return a_10;
            } else if (ManufacturerString.contains(StringDecryptor.decode(""))) {
                if (!TextUtils.isEmpty(e)) {
                    return e;
                }

                systemVersion = a(StringDecryptor.decode(""));
                e = systemVersion;

                return e;
            } else if (ManufacturerString.contains(StringDecryptor.decode(""))) {
                if (!TextUtils.isEmpty(f)) {
                    return f;
                }

                systemVersion = a(StringDecryptor.decode(""));
                f = systemVersion;

                return f;
            } else if (!ManufacturerString.contains(StringDecryptor.decode("")) && !ManufacturerString.contains(StringDecryptor.decode(""))) {
                if (ManufacturerString.contains(StringDecryptor.decode(""))) {
                    if (!TextUtils.isEmpty(c)) {
                        return c;
                    }

                    systemVersion = a(StringDecryptor.decode(""));
                    c = systemVersion;

                    return c;
                } else if (ManufacturerString.contains(StringDecryptor.decode(""))) {
                    if (!TextUtils.isEmpty(d)) {
                        return d;
                    }

                    systemVersion = a(StringDecryptor.decode(""));
                    d = systemVersion;

                    return d;
                }
            } else {
                if (!TextUtils.isEmpty(b)) {
                    return b;
                }

                systemVersion = a(StringDecryptor.decode(""));
                b = systemVersion;

                return b;
            }
        } catch (Throwable ex) {
        }

        return "";
    }

    // Reads a property through a reflectively looked-up static method taking one String.
    private static String a(String name) {
        try {
            Class[] params = new Class[]{String.class};
            Object[] values = new Object[]{name};
            Class targetClass = Class.forName(StringDecryptor.decode(""));
            String value = (String) targetClass.getDeclaredMethod(StringDecryptor.decode(""), params).invoke(targetClass, values);
            cn.jiguang.y.a.c(StringDecryptor.decode(""), StringDecryptor.decode("") + name + StringDecryptor.decode("") + value);

            return value;
        } catch (Throwable ex) {
            cn.jiguang.y.a.f(StringDecryptor.decode(""), StringDecryptor.decode("") + name + StringDecryptor.decode("") + ex.getMessage());
            return "";
        }
    }
}
