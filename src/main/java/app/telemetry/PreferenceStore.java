package app.telemetry;

public final class PreferenceStore {
    private static final String scaleXKey;
    private static final String scaleYKey;
    private static final String scaleZKey;
    private static final String indexKey;
    private static final String countKey;
    private static final MmkvStorage prefs;

    public static final PreferenceStore instance = new PreferenceStore();

    private PreferenceStore() {
    }

    public final float getScaleX() {
        return prefs.getFloat(scaleXKey, 0.0F);
    }

    public final void setScaleX(float scaleX) {
        prefs.putFloat(scaleXKey, scaleX);
    }

    public final float getScaleY() {
        return prefs.getFloat(scaleYKey, 0.0F);
    }

    public final void setScaleY(float scaleY) {
        prefs.putFloat(scaleYKey, scaleY);
    }

    public final void setIndex(int index) {
        prefs.putInt(indexKey, index);
    }

    public final void setScaleZ(float scaleZ) {
        prefs.putFloat(scaleZKey, scaleZ);
    }

    public final void setCount(int count) {
        prefs.putInt(countKey, count);
    }

    public final int getCount() {
        return prefs.getInt(countKey, 10);
    }

    static {
        scaleXKey = StringDecryptor.decode("");
        scaleYKey = StringDecryptor.decode("");
        scaleZKey = StringDecryptor.decode("");
        indexKey = StringDecryptor.decode("");
        countKey = StringDecryptor.decode("");

        MmkvStorage.Companion companion = MmkvStorage.COMPANION;
        prefs = companion.getNamed(StringDecryptor.decode(""));
    }
}
