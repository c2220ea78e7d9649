/*
 * Stores three boolean flags in one named key-value store, with a static setter and getter for
 * each flag; each getter reads the same key its setter writes.
 */
package app.telemetry;

public final class FlagPreferences {
    private static final String prefsName = StringDecryptor.decode("");
    private static final String flagOneKey = StringDecryptor.decode("");
    private static final String flagTwoKey = StringDecryptor.decode("");
    private static final String flagThreeKey = StringDecryptor.decode("");
    public static final FlagPreferences INSTANCE = new FlagPreferences();
    /**
     * Static fields initialise in the order written, so the key constants exist before this store
     * is opened; every accessor then shares this single store.
     */
    private static final MmkvStorage prefs = MmkvStorage.COMPANION.getNamed(StringDecryptor.decode(""));

    private FlagPreferences() {
    }

    public static final void setFlagOne(boolean value) {
        prefs.putBoolean(flagOneKey, value);
    }

    public static final boolean isFlagOne() {
        // Returns true when the flag has never been written, unlike flags two and three, which
        // default to false.
        return prefs.getBoolean(flagOneKey, true);
    }

    public static final void setFlagTwo(boolean value) {
        prefs.putBoolean(flagTwoKey, value);
    }

    public static final boolean isFlagTwo() {
        return prefs.getBoolean(flagTwoKey, false);
    }

    public static final void setFlagThree(boolean value) {
        prefs.putBoolean(flagThreeKey, value);
    }

    public static final boolean isFlagThree() {
        return prefs.getBoolean(flagThreeKey, false);
    }
}
