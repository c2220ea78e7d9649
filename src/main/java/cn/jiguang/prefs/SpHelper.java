/*
 * Reads, writes and clears SharedPreferences values described by PrefEntry objects, caching one
 * SharedPreferences per file name. Reads go getValue → readValue → getPreferences → readFromPrefs,
 * with a cross-process retry and decryption. Writes batch entries per file in putValues and commit
 * each file's editor. clearFile applies a clear through an aspect-wrapped closure. On a file's
 * first load, getPreferences may move values from older locations via migrateValue, which reads
 * and writes back through these same methods.
 */
package cn.jiguang.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import cn.jiguang.device2.CryptoUtils;
import cn.jiguang.internal.JConstants;

import com.daltedex.business.utils.SPApplyPointCut;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.StringDecryptor;

public final class SpHelper {
    /**
     * Describes the Editor.apply call that clearFile routes through SPApplyPointCut. It is set by
     * createJoinPointsStatic in the static block before any method can run.
     */
    private static JoinPoint2.JoinPointStaticPart applyJoinPoint;
    /**
     * Filled lazily by getPreferences. A file's entry is stored before its migration runs.
     */
    private static final Map<String, SharedPreferences> preferencesCache;

    static {
        createJoinPointsStatic();
        preferencesCache = new ConcurrentHashMap();
    }

    /**
     * Falls back to prefKey.value when nothing is stored. Because readValue copies found values
     * into that field, this is the constructed default only if the entry was not changed earlier.
     * Example: a fresh PrefEntry.longZero() on an empty file returns 0L.
     */
    public static <T> T getValue(Context context, PrefEntry<T> prefKey) {
        T value = readValue(context, prefKey);
        return value != null ? value : prefKey.value;
    }

    /**
     * Returns null, so callers can tell "absent" from "stored", in these cases: preferences is
     * null, the key is missing, the default is null or of an unhandled type, or the getter throws.
     * The getter throws, for example, with a ClassCastException when the stored type differs from
     * the default's.
     */
    private static <T> T readFromPrefs(SharedPreferences preferences, String key, T defaultValue) {
        if (preferences != null && preferences.contains(key)) {
            try {
                if (defaultValue instanceof Boolean) {
                    return (T) Boolean.valueOf(preferences.getBoolean(key, ((Boolean) defaultValue).booleanValue()));
                } else if (defaultValue instanceof String) {
                    return (T) preferences.getString(key, (String) defaultValue);
                } else if (defaultValue instanceof Integer) {
                    return (T) Integer.valueOf(preferences.getInt(key, ((Integer) defaultValue).intValue()));
                } else if (defaultValue instanceof Long) {
                    return (T) Long.valueOf(preferences.getLong(key, ((Long) defaultValue).longValue()));
                } else {
                    if (defaultValue instanceof Float) {
                        return (T) Float.valueOf(preferences.getFloat(key, ((Float) defaultValue).floatValue()));
                    }
                    return null;
                }
            } catch (Throwable th) {
                return null;
            }
        }
        return null;
    }

    /**
     * Copies newEntry's stored value to oldEntry's location only when oldEntry has nothing stored
     * and newEntry does, then removes newEntry's key by writing null. Encrypted strings come back
     * decrypted from readValue and are re-encrypted by putValues. If oldEntry already holds a
     * value, newEntry is left untouched.
     */
    private static <T> void migrateValue(Context context, PrefEntry<T> oldEntry, PrefEntry<T> newEntry) {
        if (readValue(context, oldEntry) == null) {
            T value = readValue(context, newEntry);
            if (value != null) {
                oldEntry.value = value;
                putValues(context, oldEntry);
                newEntry.value = null;
                putValues(context, newEntry);
            }
        }
    }

    /**
     * Does nothing when the name is empty or no app context exists. Otherwise the clear is applied
     * with apply rather than commit.
     */
    public static void clearFile(Context context, String file) throws Throwable {
        SharedPreferences preferences = getPreferences(context, file);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit().clear();
            JoinPoint2 make = JoinPointFactory.createJoinPoint(applyJoinPoint, null, editor);
            // The state order must match SpHelper$ApplyClosure.run: editor at index 0, join point
            // at index 1.
            SPApplyPointCut.aspectOf().noWaitAnr(new SpHelper$ApplyClosure(new Object[]{editor, make}).linkClosureAndJoinPoint(16));
        }
    }

    /**
     * Gives each file one editor, stages every entry, then commits all editors synchronously.
     * Example: entries in files A, A and B produce two editors and two commits. Entries whose file
     * yields no SharedPreferences are skipped, and values that are not Boolean, String, Integer,
     * Long or Float are ignored.
     */
    public static void putValues(Context context, PrefEntry<?>... preferences) {
        if (preferences.length > 0) {
            Map hashMap = new HashMap();
            for (PrefEntry prefEntry : preferences) {
                SharedPreferences.Editor editor = (SharedPreferences.Editor) hashMap.get(prefEntry.fileName);
                if (editor == null) {
                    SharedPreferences preferences2 = getPreferences(context, prefEntry.fileName);
                    if (preferences2 != null) {
                        editor = preferences2.edit();
                        hashMap.put(prefEntry.fileName, editor);
                    }
                }
                String str = prefEntry.key;
                Object obj = prefEntry.value;
                boolean encrypt = prefEntry.encrypted;
                if (editor != null) {
                    // A null value, set by withValue(null) or migrateValue, deletes the key.
                    if (obj == null) {
                        editor.remove(str);
                    } else if (obj instanceof Boolean) {
                        editor.putBoolean(str, ((Boolean) obj).booleanValue());
                    } else if (obj instanceof String) {
                        if (encrypt) {
                            String str2 = (String) obj;
                            // Empty strings stay unencrypted, which matches readValue decrypting
                            // only non-empty strings.
                            if (str2.length() > 0) {
                                obj = CryptoUtils.encrypt(str2);
                            }
                        }
                        editor.putString(str, (String) obj);
                    } else if (obj instanceof Integer) {
                        editor.putInt(str, ((Integer) obj).intValue());
                    } else if (obj instanceof Long) {
                        editor.putLong(str, ((Long) obj).longValue());
                    } else if (obj instanceof Float) {
                        editor.putFloat(str, ((Float) obj).floatValue());
                    }
                }
            }
            // Each file is committed separately, so one file's commit can succeed while another's
            // fails.
            for (SharedPreferences.Editor commit : (Collection<SharedPreferences.Editor>) hashMap.values()) {
                commit.commit();
            }
        }
    }

    private static void createJoinPointsStatic() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("<Unknown>", SpHelper.class);
        applyJoinPoint = joinPointFactory.createJoinPointStaticPart("method-call", joinPointFactory.createStaticPart("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 0);
    }

    /**
     * SpHelper$ApplyClosure.run calls this to apply the editor built in clearFile.
     */
    static final void applyEditor(SharedPreferences.Editor editor, JoinPoint2 make) {
        editor.apply();
    }

    /**
     * Returns null for an empty name or when no app context is found. Otherwise it returns the
     * cached instance, or opens the file with mode 0, caches it, and may migrate older values into
     * it.
     */
    private static SharedPreferences getPreferences(Context context, String file) {
        if (TextUtils.isEmpty(file)) {
            return null;
        }
        SharedPreferences sharedPreferences = (SharedPreferences) preferencesCache.get(file);
        if (sharedPreferences == null) {
            Context appContext = JConstants.getAppContext(context);
            if (appContext != null) {
                sharedPreferences = appContext.getSharedPreferences(file, 0);
                // Caching before migration is required. migrateValue reads and writes through
                // getPreferences, and the nested call for this same file must hit the cache
                // instead of opening the file and migrating again.
                preferencesCache.put(file, sharedPreferences);
                // This read may load secondaryFile for the first time and run that file's
                // migration before this one continues.
                String str = (String) getValue(appContext, PrefEntry.stringAlternateMultiProcess());
                String encode = StringDecryptor.decode("");
                // Moves values still kept under their former file or key to the current entry
                if ((TextUtils.isEmpty(str) || str.startsWith(StringDecryptor.decode(""))) && encode.startsWith(StringDecryptor.decode(""))) {
                    PrefEntry prefEntry;
                    PrefEntry prefEntry2;
                    // Each branch lists fixed source/destination pairs: all but the last are
                    // migrated inline, and the last pair is left in prefEntry and prefEntry2 for
                    // the shared call after the chain. For primaryFile, that means a string, a
                    // long and an integer entry whose source copy lives in another file.
                    if (file.equals(PrefEntry.primaryFile)) {
                        prefEntry = PrefEntry.stringPrimaryFileMultiProcess();
                        prefEntry2 = PrefEntry.stringPrimaryFileMultiProcess();
                        prefEntry2.fileName = StringDecryptor.decode("");
                        migrateValue(appContext, prefEntry, prefEntry2);
                        prefEntry = PrefEntry.longPrimaryFileMultiProcess();
                        prefEntry2 = PrefEntry.longPrimaryFileMultiProcess();
                        prefEntry2.fileName = StringDecryptor.decode("");
                        migrateValue(appContext, prefEntry, prefEntry2);
                        prefEntry = PrefEntry.integerPrimaryFileMultiProcess();
                        prefEntry2 = PrefEntry.integerPrimaryFileMultiProcess();
                        prefEntry2.fileName = StringDecryptor.decode("");
                    } else if (file.equals(StringDecryptor.decode(""))) {
                        prefEntry = PrefEntry.stringPlainDefault();
                        prefEntry2 = PrefEntry.stringPlainDefault();
                        prefEntry2.fileName = StringDecryptor.decode("");
                        migrateValue(appContext, prefEntry, prefEntry2);
                        PrefEntry stringPlainDefaultB = PrefEntry.stringPlainDefaultB();
                        prefEntry2 = PrefEntry.stringPlainDefaultB();
                        prefEntry2.value = StringDecryptor.decode("");
                        prefEntry = stringPlainDefaultB;
                    } else if (file.equals(StringDecryptor.decode(""))) {
                        // Both the file and the key of the source copy change here, so values move
                        // between differently named keys in different files.
                        prefEntry = PrefEntry.longMultiProcess();
                        prefEntry2 = PrefEntry.longMultiProcess();
                        prefEntry2.fileName = StringDecryptor.decode("");
                        prefEntry2.key = StringDecryptor.decode("");
                        migrateValue(appContext, prefEntry, prefEntry2);
                        prefEntry = PrefEntry.stringMultiProcessDefault();
                        prefEntry2 = PrefEntry.stringMultiProcessDefault();
                        prefEntry2.fileName = StringDecryptor.decode("");
                        prefEntry2.key = StringDecryptor.decode("");
                        migrateValue(appContext, prefEntry, prefEntry2);
                        prefEntry = PrefEntry.stringMultiProcessAlt();
                        prefEntry2 = PrefEntry.stringMultiProcessAlt();
                        prefEntry2.fileName = StringDecryptor.decode("");
                        prefEntry2.key = StringDecryptor.decode("");
                    } else if (file.equals(StringDecryptor.decode(""))) {
                        prefEntry = PrefEntry.stringEncryptedThird();
                        prefEntry2 = PrefEntry.stringEncryptedThird();
                        prefEntry2.fileName = StringDecryptor.decode("");
                        prefEntry2.key = StringDecryptor.decode("");
                        migrateValue(appContext, prefEntry, prefEntry2);
                        prefEntry = PrefEntry.stringEncryptedFourth();
                        prefEntry2 = PrefEntry.stringEncryptedFourth();
                        prefEntry2.fileName = StringDecryptor.decode("");
                        prefEntry2.key = StringDecryptor.decode("");
                    } else if (file.equals(PrefEntry.secondaryFile)) {
                        // For secondaryFile only the key changes, so values move between two keys
                        // of the same file.
                        prefEntry = PrefEntry.primaryString();
                        prefEntry2 = PrefEntry.primaryString();
                        prefEntry2.key = StringDecryptor.decode("");
                        migrateValue(appContext, prefEntry, prefEntry2);
                        PrefEntry primaryStringPlain = PrefEntry.primaryStringPlain();
                        prefEntry2 = PrefEntry.primaryStringPlain();
                        prefEntry2.key = StringDecryptor.decode("");
                        prefEntry = primaryStringPlain;
                    } else {
                        // Files without a migration list return here and skip the shared
                        // migrateValue call.
                        return sharedPreferences;
                    }
                    migrateValue(appContext, prefEntry, prefEntry2);
                }
            }
        }
        return sharedPreferences;
    }

    /**
     * Reads the stored value and, on a miss for a multiProcess entry, retries with
     * SharedPreferences fetched again from the app context. A found value is decrypted if needed
     * and copied into prefKey.value. When nothing is found it returns null and leaves
     * prefKey.value unchanged.
     */
    public static <T> T readValue(Context context, PrefEntry<T> prefKey) {
        SharedPreferences preferences = getPreferences(context, prefKey.fileName);
        T value = readFromPrefs(preferences, prefKey.key, prefKey.value);
        if (value == null && prefKey.multiProcess) {
            String str = prefKey.fileName;
            Context appContext = JConstants.getAppContext(context);
            SharedPreferences sharedPreferences = null;
            if (appContext != null) {
                // Mode 4 (MODE_MULTI_PROCESS) makes the cached file reload from disk
                if (Build.VERSION.SDK_INT >= 11) {
                    preferences = appContext.getSharedPreferences(str, 4);
                }
                preferences = appContext.getSharedPreferences(str, 0);
                sharedPreferences = preferences;
            }
            value = readFromPrefs(sharedPreferences, prefKey.key, prefKey.value);
        }
        if (value != null) {
            if (prefKey.encrypted && (value instanceof String)) {
                String str2 = (String) value;
                if (str2.length() > 0) {
                    value = (T) CryptoUtils.decrypt(str2);
                }
            }
            // Storing the result on the entry is what getValue later falls back to, and what
            // putValues would write if this entry were saved again.
            prefKey.value = value;
            return value;
        }
        return null;
    }
}
