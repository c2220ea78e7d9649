/*
 * Stores per-type last-upload times and sampling ratios in one PrefsHelper, kept apart by two key
 * prefixes. A missing time reads as 0, so a new type counts as never uploaded.
 */
package app.telemetry;

public class PreferenceRatioStore implements PrefsStore3 {
    private static final String GLOBAL_RATIO_NAME = StringDecryptor.decode("");
    private static final String TIMESTAMP_PREFIX = StringDecryptor.decode("");
    private static final String RATIO_PREFIX = StringDecryptor.decode("");
    /**
     * The global ratio is stored under the ratio prefix like any type, so a server rule naming
     * this key sets the fallback for every type without its own ratio.
     */
    private static final String GLOBAL_RATIO_KEY = StringDecryptor.decode("");
    private PrefsHelper storage;

    public PreferenceRatioStore() {
        storage = new PrefsHelper(StringDecryptor.decode(""));
    }

    @Override
    public long getLong(String key) {
        key = timestampKey(key);
        return storage.getLong(key, 0L);
    }

    @Override
    public void putLong(String key, long value) {
        key = timestampKey(key);
        storage.putLong8(key, value);
    }

    @Override
    public float getFloat(String key) {
        // A per-type ratio falls back to the global one
        float globalRatio = storage.getFloat(ratioKey(GLOBAL_RATIO_KEY), 1.0f);
        return storage.getFloat(ratioKey(key), globalRatio);
    }

    @Override
    public void putFloat(String key, float value) {
        storage.putFloat3(ratioKey(key), value);
    }

    private String timestampKey(String key) {
        return TIMESTAMP_PREFIX + key;
    }

    private String ratioKey(String key) {
        return RATIO_PREFIX + key;
    }
}
