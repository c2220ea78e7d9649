/*
 * Provider-side storage over Android SharedPreferences with an in-process cache. Writes go to the
 * file with apply and then into a soft-referenced map from file name to a key-value map. Reads
 * check that map first and fall back to the file, caching what they load. Removing a key or
 * clearing a file also drops the matching cached entries. An empty file name maps to one decoded
 * default name throughout, and every member is static, so all callers in the process share one
 * cache.
 */
package com.bytedance.sdk.openadsdk.multipro.d;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.telemetry.StringDecryptor;

class b {
    // Soft cache of values, keyed by preferences file name and then by key
    private static SoftReference<ConcurrentHashMap<String, Map<String, Object>>> a;

    /**
     * Opens the file in private mode after normalizing the name. A null context gives null, which
     * makes the typed readers return their defaults and the writer do nothing.
     */
    private static SharedPreferences c(Context context, String spName) {
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(b.a(spName), Context.MODE_PRIVATE);
    }

    /**
     * Empty or null names map to one decoded default name, so a blank name always reaches the same
     * file and cache slot.
     */
    private static String a(String spName) {
        return TextUtils.isEmpty(spName) ? StringDecryptor.decode("") : spName;
    }

    /**
     * Returns null when the soft reference was never set, has been cleared by the garbage
     * collector, or holds no entry for the file or key; callers treat null as a miss.
     */
    private static Object a(String spName, String key) {
        SoftReference<ConcurrentHashMap<String, Map<String, Object>>> ref = a;
        if (ref != null) {
            ConcurrentHashMap<String, Map<String, Object>> map = ref.get();
            if (map != null) {
                Map<String, Object> spCache = map.get(a(spName));
                if (spCache != null) {
                    return spCache.get(key);
                }
            }
        }
        return null;
    }

    /**
     * Recreates the outer map when the soft reference is missing or cleared, adds the per-file
     * HashMap on first use, then stores the value.
     */
    private static void a(String spName, String key, Object value) {
        SoftReference<ConcurrentHashMap<String, Map<String, Object>>> ref = a;
        if (ref == null || ref.get() == null) {
            ConcurrentHashMap<String, Map<String, Object>> map =
                    new ConcurrentHashMap<String, Map<String, Object>>();
            a = new SoftReference<ConcurrentHashMap<String, Map<String, Object>>>(map);
        }
        spName = a(spName);
        ConcurrentHashMap<String, Map<String, Object>> map = a.get();
        if (map.get(spName) == null) {
            map.put(spName, new HashMap<String, Object>());
        }
        map.get(spName).put(key, value);
    }

    /**
     * Empties one file's cached map but keeps its slot; does nothing when no cache exists.
     */
    private static void b(String spName) {
        SoftReference<ConcurrentHashMap<String, Map<String, Object>>> ref = a;
        if (ref != null && ref.get() != null) {
            Map<String, Object> spCache = a.get().get(a(spName));
            if (spCache != null) {
                spCache.clear();
            }
        }
    }

    /**
     * Skips the write when the value equals the cached one. The editor call is picked by
     * instanceof among Boolean, String, Integer, Long and Float. The value must be non-null, since
     * equals is called on it. apply updates the in-memory preferences at once and writes to disk
     * in the background, and the cache update that follows lets later reads here skip the file.
     */
    static synchronized <T> void a(Context context, String spName, String key, T value) {

        SharedPreferences prefs = b.c(context, spName);
        if (prefs == null) {
            return;
        }
        if (value.equals(b.a(spName, key))) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        }
        if (value instanceof String) {
            editor.putString(key, (String) value);
        }
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        }
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }
        if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        }
        editor.apply();
        b.a(spName, key, (Object) value);
    }

    /**
     * Serves the provider's getType. A cache hit is returned as text; otherwise the file is read
     * by type name and the result is cached. A missing key gives null, which becomes the text
     * "null", and a cached null still counts as a miss next time.
     */
    static String a(Context context, String spName, String key, String type) {

        Object value = b.a(spName, key);
        if (value != null) {
            return "" + value;
        }
        value = b.b(context, spName, key, type);
        b.a(spName, key, value);
        return "" + value;
    }

    /**
     * Returns null when the key is absent, so the zero and false defaults below matter only if the
     * key disappears between the check and the read. The type name is compared case-insensitively
     * with decoded names, and an unknown name gives null.
     */
    private static Object b(Context context, String spName, String key, String type) {
        spName = b.a(spName);
        if (!(b.a(context, spName, key))) {
            return null;
        }
        if (type.equalsIgnoreCase(StringDecryptor.decode(""))) {
            return b.c(context, spName, key, null);
        }
        if (type.equalsIgnoreCase(StringDecryptor.decode(""))) {
            return b.a(context, spName, key, false);
        }
        if (type.equalsIgnoreCase(StringDecryptor.decode(""))) {
            return b.a(context, spName, key, 0);
        }
        if (type.equalsIgnoreCase(StringDecryptor.decode(""))) {
            return b.a(context, spName, key, 0L);
        }
        if (type.equalsIgnoreCase(StringDecryptor.decode(""))) {
            return b.a(context, spName, key, 0f);
        }
        if (type.equalsIgnoreCase(StringDecryptor.decode(""))) {
            return b.c(context, spName, key, null);
        }
        return null;
    }

    private static String c(
            Context context, String spName, String key, String defValue) {
        SharedPreferences prefs = b.c(context, spName);
        if (prefs == null) {
            return defValue;
        }
        return prefs.getString(key, defValue);
    }

    private static int a(Context context, String spName, String key, int defValue) {
        SharedPreferences prefs = b.c(context, spName);
        if (prefs == null) {
            return defValue;
        }
        return prefs.getInt(key, defValue);
    }

    private static float a(
            Context context, String spName, String key, float defValue) {
        SharedPreferences prefs = b.c(context, spName);
        if (prefs == null) {
            return defValue;
        }
        return prefs.getFloat(key, defValue);
    }

    private static boolean a(
            Context context, String spName, String key, boolean defValue) {
        SharedPreferences prefs = b.c(context, spName);
        if (prefs == null) {
            return defValue;
        }
        return prefs.getBoolean(key, defValue);
    }

    private static long a(Context context, String spName, String key, long defValue) {
        SharedPreferences prefs = b.c(context, spName);
        if (prefs == null) {
            return defValue;
        }
        return prefs.getLong(key, defValue);
    }

    /**
     * True only when the file can be opened and contains the key; a null context gives false.
     */
    static boolean a(Context context, String spName, String key) {
        SharedPreferences prefs = b.c(context, spName);
        return prefs != null && prefs.contains(key);
    }

    /**
     * Removes the key from the file, then from that file's cached map when one exists and is
     * non-empty; putting the map back keeps the outer map pointing at it. Any failure is
     * swallowed.
     */
    static void b(Context context, String spName, String key) {
        try {
            SharedPreferences prefs = b.c(context, spName);
            if (prefs == null) {
                return;
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(key);
            editor.apply();

            if (a == null || a.get() == null) {
                return;
            }
            spName = b.a(spName);
            if (TextUtils.isEmpty(spName)) {
                return;
            }
            Map<String, Object> cache = a.get().get(spName);
            if (cache == null || cache.size() == 0) {
                return;
            }
            cache.remove(key);
            if (a != null && a.get() != null) {
                a.get().put(spName, cache);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Clears every key in the file and empties its cache entry. The context must be non-null,
     * since edit() is called on the result of c without a check.
     */
    static void a(Context context, String spName) {
        SharedPreferences.Editor editor = b.c(context, spName).edit();
        editor.clear();
        editor.apply();
        b.b(spName);
    }

    /**
     * Returns every entry straight from the file, bypassing the cache; the provider's whole-file
     * query uses it.
     */
    static Map<String, ?> b(Context context, String spName) {
        return b.c(context, spName).getAll();
    }

}
