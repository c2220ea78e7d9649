/*
 * Singleton key-value store whose methods use one of two backends opened in init: boolean, int and
 * long accessors go to a SpUtil file, while the Direct accessors and strings go to an encrypted
 * multi-process MMKV instance. init must run once with a Context before use; until then the MMKV
 * methods write nothing and return defaults, but the SpUtil ones dereference a null field. Read
 * each key back through the accessor family it was written with.
 */
package app.telemetry;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * 封装SpUtil和MMKV的键值读写
 * 采用singleton设计
 */
public class KeyValueStore2 {
    /**
     * Key names for callers, decoded once when the class initializes; nothing here records which
     * backend or value type each key belongs to.
     */
    public static final String prefKey01 = StringDecryptor.decode("");
    public static final String prefKey02 = StringDecryptor.decode("");
    public static final String prefKey03 = StringDecryptor.decode("");
    public static final String prefKey04 = StringDecryptor.decode("");

    public static final String prefKey05 = StringDecryptor.decode("");
    public static final String prefKey06 = StringDecryptor.decode("");
    public static final String prefKey07 = StringDecryptor.decode("");
    public static final String prefKey08 = StringDecryptor.decode("");
    public static final String prefKey09 = StringDecryptor.decode("");
    public static final String prefKey10 = StringDecryptor.decode("");
    public static final String prefKey11 = StringDecryptor.decode("");
    public static final String prefKey12 = StringDecryptor.decode("");
    public static final String prefKey13 = StringDecryptor.decode("");
    public static final String prefKey14 = StringDecryptor.decode("");
    public static final String prefKey15 = StringDecryptor.decode("");
    public static final String prefKey16 = StringDecryptor.decode("");
    public static final String prefKey17 = StringDecryptor.decode("");
    public static final String prefKey18 = StringDecryptor.decode("");
    public static final String prefKey19 = StringDecryptor.decode("");
    public static final String prefKey20 = StringDecryptor.decode("");
    public static final String prefKey21 = StringDecryptor.decode("");
    public static final String prefKey22 = StringDecryptor.decode("");
    public static final String prefKey23 = StringDecryptor.decode("");
    public static final String prefKey24 = StringDecryptor.decode("");
    public static final String prefKey25 = StringDecryptor.decode("");
    public static final String prefKey26 = StringDecryptor.decode("");
    public static final String prefKey27 = StringDecryptor.decode("");
    public static final String prefKey28 = StringDecryptor.decode("");
    public static final String prefKey29 = StringDecryptor.decode("");
    public static final String prefKey30 = StringDecryptor.decode("");
    public static final String prefKey31 = StringDecryptor.decode("");
    public static final String prefKey32 = StringDecryptor.decode("");
    public static final String prefKey33 = StringDecryptor.decode("");
    public static final String prefKey34 = StringDecryptor.decode("");
    public static final String prefKey35 = StringDecryptor.decode("");
    public static final String prefKey36 = StringDecryptor.decode("");
    public static final String prefKey37 = StringDecryptor.decode("");
    public static final String prefKey38 = StringDecryptor.decode("");
    public static final String prefKey39 = StringDecryptor.decode("");
    public static final String prefKey40 = StringDecryptor.decode("");
    public static final String prefKey41 = StringDecryptor.decode("");
    public static final String prefKey42 = StringDecryptor.decode("");
    public static final String prefKey43 = StringDecryptor.decode("");
    public static final String prefKey44 = StringDecryptor.decode("");
    public static final String prefKey45 = StringDecryptor.decode("");
    public static final String prefKey46 = StringDecryptor.decode("");
    public static final String prefKey47 = StringDecryptor.decode("");
    public static final String prefKey48 = StringDecryptor.decode("");
    public static final String prefKey49 = StringDecryptor.decode("");
    public static final String prefKey50 = StringDecryptor.decode("");
    public static final String prefKey51 = StringDecryptor.decode("");
    public static final String prefKey52 = StringDecryptor.decode("");
    public static final String prefKey53 = StringDecryptor.decode("");
    public static final String prefKey54 = StringDecryptor.decode("");
    public static final String prefKey55 = StringDecryptor.decode("");
    public static final String prefKey56 = StringDecryptor.decode("");
    public static final String prefKey57 = StringDecryptor.decode("");
    public static final String prefKey58 = StringDecryptor.decode("");
    public static final String prefKey59 = StringDecryptor.decode("");
    public static final String prefKey60 = StringDecryptor.decode("");
    public static final String prefKey61 = StringDecryptor.decode("");
    public static final String prefKey62 = StringDecryptor.decode("");
    public static final String prefKey63 = StringDecryptor.decode("");
    public static final String prefKey64 = StringDecryptor.decode("");
    public static final String prefKey65 = StringDecryptor.decode("");
    public static final String prefKey66 = StringDecryptor.decode("");
    public static final String prefKey67 = StringDecryptor.decode("");
    public static final String prefKey68 = StringDecryptor.decode("");
    public static final String prefKey69 = StringDecryptor.decode("");
    public static final String prefKey70 = StringDecryptor.decode("");
    public static final String prefKey71 = StringDecryptor.decode("");
    public static final String prefKey72 = StringDecryptor.decode("");
    public static final String prefKey73 = StringDecryptor.decode("");
    public static final String prefKey74 = StringDecryptor.decode("");
    public static final String prefKey75 = StringDecryptor.decode("");
    public static final String prefKey76 = StringDecryptor.decode("");
    public static final String prefKey77 = StringDecryptor.decode("");
    public static final String prefKey78 = StringDecryptor.decode("");
    public static final String prefKey79 = StringDecryptor.decode("");
    public static final String prefKey80 = StringDecryptor.decode("");

    /**
     * File name for SpUtil, plus the MMKV instance id and encryption key given to mmkvWithID;
     * changing any of them points the store at different data, so values saved earlier would no
     * longer be found.
     */
    private static final String storeName = StringDecryptor.decode("");
    private static final String mmkvId = StringDecryptor.decode("");
    private static final String mmkvCryptKey = StringDecryptor.decode("");

    /**
     * Holder idiom: the instance is built when getInstance first touches InstanceHolder, and JVM
     * class initialization guarantees that happens exactly once across threads.
     */
    static class InstanceHolder {
        private static KeyValueStore2 instance = new KeyValueStore2();
    }

    public static KeyValueStore2 getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Null until init; the boolean, int and long accessors use it unchecked, so calling them
     * earlier throws NullPointerException.
     */
    private SpUtil prefs;
    /**
     * Null until init; every method that uses it checks for null first.
     */
    private MMKV mmkv;

    private KeyValueStore2() {
    }

    /**
     * Calling init again replaces both backends with new instances opened under the same names.
     */
    public void init(Context context) {
        prefs = new SpUtil(context, storeName);

        //MMKV采用多进程模式
        MMKV.initialize(context);
        // MMKV.initialize has to come before mmkvWithID; multi-process mode lets other processes
        // open the same id, and the key encrypts the stored data.
        mmkv = MMKV.mmkvWithID(mmkvId, MMKV.MULTI_PROCESS_MODE, mmkvCryptKey);
    }

    public void putBoolean(String key, boolean value) {
        prefs.putBoolean7(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putInt(String key, int value) {
        prefs.putInt7(key, value);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }


    /**
     * putLongDirect below writes to MMKV instead, so keep each key on one pair of methods.
     */
    public void putLong(String key, long value) {
        prefs.putLong9(key, value);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    /**
     * Before init the write is silently dropped, so an early call loses the value without any
     * error.
     */
    public void putLongDirect(String key, long value) {
        if (mmkv != null) {
            mmkv.encode(key, value);
        }
    }

    /**
     * Returns defaultValue both before init and for an absent key; for example getLongDirect(k,
     * -1L) on a fresh store yields -1.
     */
    public long getLongDirect(String key, long defaultValue) {
        if (mmkv == null) return defaultValue;
        return mmkv.decodeLong(key, defaultValue);
    }

    public void putIntDirect(String key, int value) {
        if (mmkv != null) {
            mmkv.encode(key, value);
        }
    }

    /**
     * Same fallback as getLongDirect: before init or for a missing key, getIntDirect(k, 0) returns
     * 0.
     */
    public int getIntDirect(String key, int defaultValue) {
        if (mmkv == null) return defaultValue;
        return mmkv.decodeInt(key, defaultValue);
    }

    /**
     * Strings are stored only in MMKV, since there is no SpUtil string accessor; the write is
     * skipped before init.
     */
    public void putString(String key, String value) {
        if (mmkv == null) return;
        mmkv.encode(key, value);
    }

    /**
     * defaultValue may be null, in which case a missing key yields null.
     */
    public String getString(String key, String defaultValue) {
        if (mmkv == null) return defaultValue;
        return mmkv.decodeString(key, defaultValue);
    }
}
