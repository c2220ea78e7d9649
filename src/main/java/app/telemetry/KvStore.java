/*
 * Wraps one named MMKV instance as a static key-value store for long, int and boolean values. init
 * must be called first. Until then every put is dropped without error and every get returns the
 * caller's default. Each accessor copies the shared static handle into a local once, so it works
 * with a single reference throughout.
 */
package app.telemetry;

import android.content.Context;

import com.tencent.mmkv.MMKV;

public final class KvStore {
    public static final KvStore INSTANCE = new KvStore();

    private static String mmkvName = StringDecryptor.decode("");

    private static MMKV mmkv;

    private KvStore() {
    }

    public final void init(Context context) {
        Checks.requireParam(context, StringDecryptor.decode(""));
        MMKV.initialize(context);
        // Opens the store by ID with mode 2, which is MMKV's multi-process mode, so several
        // processes can share the file; the null crypt key means it is not encrypted.
        mmkv = MMKV.mmkvWithID(mmkvName, 2, null);
    }

    /**
     * Does nothing before init; after init, the value is written under key and replaces any
     * earlier value.
     */
    public final void putLong(String key, long value) {
        Checks.requireParam(key, StringDecryptor.decode(""));
        MMKV mmkv = KvStore.mmkv;
        if (mmkv != null) {
            if (mmkv == null) {
                Checks.fail();
            }
            mmkv.encode(key, value);
        }
    }

    /**
     * Returns defaultValue both before init and when MMKV has no entry for key. For example,
     * getLong("k", -1) before init gives -1.
     */
    public final long getLong(String key, long defaultValue) {
        Checks.requireParam(key, StringDecryptor.decode(""));
        MMKV mmkv = KvStore.mmkv;
        if (mmkv != null) {
            if (mmkv == null) {
                Checks.fail();
            }
            defaultValue = mmkv.decodeLong(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * Has the same before-init rule as putLong: the write is lost if init has not run.
     */
    public final void putInt(String key, int value) {
        Checks.requireParam(key, StringDecryptor.decode(""));
        MMKV mmkv = KvStore.mmkv;
        if (mmkv != null) {
            if (mmkv == null) {
                Checks.fail();
            }
            mmkv.encode(key, value);
        }
    }

    public final int getInt(String key, int defaultValue) {
        Checks.requireParam(key, StringDecryptor.decode(""));
        MMKV mmkv = KvStore.mmkv;
        if (mmkv != null) {
            if (mmkv == null) {
                Checks.fail();
            }

            defaultValue = mmkv.decodeInt(key, defaultValue);
        }
        return defaultValue;
    }

    public final void putBoolean(String key, boolean value) {
        Checks.requireParam(key, StringDecryptor.decode(""));
        MMKV mmkv = KvStore.mmkv;
        if (mmkv != null) {
            if (mmkv == null) {
                Checks.fail();
            }
            mmkv.encode(key, value);
        }
    }

    /**
     * The second parameter is the fallback, not a value to store. It comes back unchanged when the
     * store is not open or the key is absent.
     */
    public final boolean getBoolean(String key, boolean value) {
        Checks.requireParam(key, StringDecryptor.decode(""));
        MMKV mmkv = KvStore.mmkv;
        if (mmkv != null) {
            if (mmkv == null) {
                Checks.fail();
            }
            value = mmkv.decodeBool(key, value);
        }
        return value;
    }
}
