/*
 * Client side of a cross-process preference store. Each static call builds a content URI from a
 * fixed base, a key and an optional file name, then goes through a ContentResolver. Writes send
 * the value in ContentValues via update, reads ask getType and parse the returned string, and
 * removals call delete. A context must first be registered through a(Context); until then a()
 * fails, writes do nothing and reads return their defaults. Any Throwable from a resolver call is
 * swallowed, so a failure becomes a no-op or a default value.
 */
package com.bytedance.sdk.openadsdk.multipro.d;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.multipro.e;
import com.bytedance.sdk.openadsdk.utils.u;

import java.util.HashSet;
import java.util.Set;

import app.telemetry.StringDecryptor;

/**
 * Accesses shared preferences across processes through a content resolver.
 * Stored values are read back from the resolver's getType result.
 */
public class a {

    /**
     * Application context registered by a(Context); a() requires it to be non-null before any
     * resolver call.
     */
    private static Context a;

    /**
     * Gate checked by every public call. It is true only when both the registered context and the
     * global AppContext context exist; otherwise it logs through u.b and returns false so the
     * caller bails out.
     */
    public static boolean a() {
        if (a == null || AppContext.getContext() == null) {
            u.b(StringDecryptor.decode(""));
            return false;
        }
        return true;
    }

    /**
     * Returns null instead of throwing, both when the gate fails and when getting the resolver
     * throws, so callers need only a null check.
     */
    private static ContentResolver b() {
        try {
            if (!(a())) {
                return null;
            }
            return c().getContentResolver();
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Keeps the argument's application context rather than the argument itself, so a short-lived
     * context is not held in a static field; a null argument falls back to the global context.
     */
    public static void a(Context context) {
        a = (context == null) ? AppContext.getContext() : context.getApplicationContext();
    }

    private static Context c() {
        return (a == null) ? AppContext.getContext() : a;
    }

    /**
     * Base of every URI in this class: e.b followed by three decoded pieces.
     */
    private static String d() {
        return e.b + StringDecryptor.decode("") + StringDecryptor.decode("") + StringDecryptor.decode("");
    }

    /**
     * Turns a file name into the URI suffix. An empty or null name gives an empty suffix, so the
     * provider finds no query parameter and b maps that to its default file name; a non-empty name
     * is appended after a decoded prefix.
     */
    private static String b(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return StringDecryptor.decode("") + name;
    }

    /**
     * Writes a Boolean. The URI carries the key and file name, the value goes under a single
     * decoded ContentValues key, and update hands it to the provider, which stores it through b.
     * Like the other writers it is synchronized on the class, so writes from this process reach
     * the resolver one at a time.
     */
    public static synchronized void a(String name, String key, Boolean value) {
        if (!(a())) {
            return;
        }
        try {
            ContentResolver resolver = b();
            if (resolver == null) {
                return;
            }
            Uri uri = Uri.parse(d() + StringDecryptor.decode("") + StringDecryptor.decode("") + key + b(name));
            ContentValues values = new ContentValues();
            values.put(StringDecryptor.decode(""), value);
            resolver.update(uri, values, null, null);
        } catch (Throwable e) {
        }
    }

    public static synchronized void a(String name, String key, String value) {
        if (!a()) {
            return;
        }
        try {
            ContentResolver resolver = b();
            if (resolver == null) {
                return;
            }
            Uri uri = Uri.parse(d() + StringDecryptor.decode("") + StringDecryptor.decode("") + key + b(name));
            ContentValues values = new ContentValues();
            values.put(StringDecryptor.decode(""), value);
            resolver.update(uri, values, null, null);
        } catch (Throwable e) {
        }
    }

    /**
     * Default-file shortcut: the null name gives an empty suffix in b(String).
     */
    public static synchronized void a(String key, Integer value) {
        a(null, key, value);
    }

    public static synchronized void a(String name, String key, Integer value) {
        if (!a()) {
            return;
        }
        try {
            ContentResolver resolver = b();
            if (resolver == null) {
                return;
            }
            Uri uri = Uri.parse(d() + StringDecryptor.decode("") + StringDecryptor.decode("") + key + b(name));
            ContentValues values = new ContentValues();
            values.put(StringDecryptor.decode(""), value);
            resolver.update(uri, values, null, null);
        } catch (Throwable e) {
        }
    }

    /**
     * Long counterpart of the default-file shortcut above.
     */
    public static synchronized void a(String key, Long value) {
        a(null, key, value);
    }

    public static synchronized void a(String name, String key, Long value) {
        if (!a()) {
            return;
        }
        try {
            ContentResolver resolver = b();
            if (resolver == null) {
                return;
            }
            Uri uri = Uri.parse(d() + StringDecryptor.decode("") + StringDecryptor.decode("") + key + b(name));
            ContentValues values = new ContentValues();
            values.put(StringDecryptor.decode(""), value);
            resolver.update(uri, values, null, null);
        } catch (Throwable e) {
        }
    }

    public static synchronized void a(String name, String key, Float value) {
        if (!a()) {
            return;
        }
        try {
            ContentResolver resolver = b();
            if (resolver == null) {
                return;
            }
            Uri uri = Uri.parse(d() + StringDecryptor.decode("") + StringDecryptor.decode("") + key + b(name));
            ContentValues values = new ContentValues();
            values.put(StringDecryptor.decode(""), value);
            resolver.update(uri, values, null, null);
        } catch (Throwable e) {
        }
    }

    /**
     * Writes a string set as one string. Each element has a decoded substring replaced, and the
     * copies are stored in their HashSet toString form; for example, elements x and y become "[x,
     * y]" in either order. Elements that become equal after the replacement collapse into one. The
     * set reader must use a matching separator and replacement.
     */
    public static synchronized void a(
            String name, String key, Set<String> value) {
        if (!a()) {
            return;
        }
        try {
            ContentResolver resolver = b();
            if (resolver == null) {
                return;
            }
            Uri uri = Uri.parse(d() + StringDecryptor.decode("")
                    + StringDecryptor.decode("") + key + b(name));
            ContentValues values = new ContentValues();
            Set<String> set = new HashSet<>();
            // A null set throws here, and the catch below turns that into a skipped write.
            for (String v : value) {
                set.add(v.replace(StringDecryptor.decode(""), StringDecryptor.decode("")));
            }
            values.put(StringDecryptor.decode(""), set.toString());
            resolver.update(uri, values, null, null);
        } catch (Throwable e) {
        }
    }

    /**
     * The provider answers getType with the stored value as text, so the returned string is the
     * value itself. A null answer, one equal to a decoded marker, or any failure yields
     * defaultValue.
     */
    public static String b(String name, String key, String defaultValue) {
        if (!a()) {
            return defaultValue;
        }
        try {
            ContentResolver resolver = b();
            if (resolver == null) {
                return defaultValue;
            }
            Uri uri = Uri.parse(d() + StringDecryptor.decode("")
                    + StringDecryptor.decode("") + key + b(name));
            String type = resolver.getType(uri);
            if (type == null || type.equals(StringDecryptor.decode(""))) {
                return defaultValue;
            }
            return type;
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    public static int a(String key, int defaultValue) {
        return a(null, key, defaultValue);
    }

    /**
     * Text that is not a valid int, such as "abc" or "3000000000", makes parseInt throw, and the
     * catch returns defaultValue; "42" returns 42.
     */
    public static int a(String name, String key, int defaultValue) {
        if (!a()) {
            return defaultValue;
        }
        try {
            ContentResolver resolver = b();
            if (resolver == null) {
                return defaultValue;
            }
            Uri uri = Uri.parse(d() + StringDecryptor.decode("")
                    + StringDecryptor.decode("") + key + b(name));
            String type = resolver.getType(uri);
            if (type == null || type.equals(StringDecryptor.decode(""))) {
                return defaultValue;
            }
            return Integer.parseInt(type);
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    /**
     * Float.parseFloat accepts forms such as "1.5" or "1e3" (1000.0); unparsable text falls back
     * to defaultValue through the catch.
     */
    public static float a(String name, String key, float defaultValue) {
        if (!a()) {
            return defaultValue;
        }
        try {
            ContentResolver resolver = b();
            if (resolver == null) {
                return defaultValue;
            }
            Uri uri = Uri.parse(d() + StringDecryptor.decode("")
                    + StringDecryptor.decode("") + key + b(name));
            String type = resolver.getType(uri);
            if (type == null || type.equals(StringDecryptor.decode(""))) {
                return defaultValue;
            }
            return Float.parseFloat(type);
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    /**
     * Boolean.parseBoolean never throws: "true" in any letter case gives true, and any other
     * non-marker text, such as "yes", gives false rather than defaultValue.
     */
    public static boolean a(String name, String key, boolean defaultValue) {
        if (!a()) {
            return defaultValue;
        }
        try {
            ContentResolver resolver = b();
            if (resolver == null) {
                return defaultValue;
            }
            Uri uri = Uri.parse(d() + StringDecryptor.decode("")
                    + StringDecryptor.decode("") + key + b(name));
            String type = resolver.getType(uri);
            if (type == null || type.equals(StringDecryptor.decode(""))) {
                return defaultValue;
            }
            return Boolean.parseBoolean(type);
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    public static long a(String key, long defaultValue) {
        return a(null, key, defaultValue);
    }

    /**
     * Text such as "1.0" makes parseLong fail, and the method returns defaultValue.
     */
    public static long a(String name, String key, long defaultValue) {
        if (!a()) {
            return defaultValue;
        }
        try {
            ContentResolver resolver = b();
            if (resolver == null) {
                return defaultValue;
            }
            Uri uri = Uri.parse(d() + StringDecryptor.decode("")
                    + StringDecryptor.decode("") + key + b(name));
            String type = resolver.getType(uri);
            if (type == null || type.equals(StringDecryptor.decode(""))) {
                return defaultValue;
            }
            return Long.parseLong(type);
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    /**
     * Rebuilds a set from the text written by the set writer. The text must match a decoded
     * pattern, or defaultValue is returned. The outer characters are then dropped, the rest is
     * split on a decoded separator, and each piece gets a decoded replacement before going into a
     * new HashSet, so order is not kept.
     */
    public static Set<String> b(String name, String key, Set<String> defaultValue) {
        if (!a()) {
            return defaultValue;
        }
        try {
            ContentResolver resolver = b();
            if (resolver == null) {
                return defaultValue;
            }
            Uri uri = Uri.parse(d() + StringDecryptor.decode("")
                    + StringDecryptor.decode("") + key + b(name));
            String type = resolver.getType(uri);
            if (type == null || type.equals(StringDecryptor.decode(""))) {
                return defaultValue;
            }
            if (!(type.matches(StringDecryptor.decode("")))) {
                return defaultValue;
            }
            // Strip the enclosing brackets of the set's string form before splitting
            String[] set = type.substring(1, type.length() - 1).split(StringDecryptor.decode(""));
            Set<String> set2 = new HashSet<>();
            for (String v : set) {
                set2.add(v.replace(StringDecryptor.decode(""), StringDecryptor.decode("")));
            }
            return set2;
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    /**
     * Removes one key by sending delete on the same key URI shape the readers and writers use; the
     * count that delete returns is ignored.
     */
    public static void a(String name, String key) {
        if (!(a())) {
            return;
        }
        try {
            ContentResolver resolver = b();
            if (resolver == null) {
                return;
            }
            Uri uri = Uri.parse(d() + StringDecryptor.decode("")
                    + StringDecryptor.decode("") + key + b(name));
            resolver.delete(uri, null, null);
        } catch (Throwable e) {
        }
    }

    /**
     * The URI has only the file-name suffix and no key part, so it addresses a whole preferences
     * file rather than one entry.
     */
    public static void a(String name) {
        if (!(a())) {
            return;
        }
        try {
            ContentResolver resolver = b();
            if (resolver == null) {
                return;
            }
            Uri uri = Uri.parse(d() + StringDecryptor.decode("")
                    + b(name));
            resolver.delete(uri, null, null);
        } catch (Throwable e) {
        }
    }
}
