/*
 * Persists a three-valued mode (0, 1 or 2) under one key in a named MmkvStorage and derives a
 * label and a feature flag from it. Every getter reads storage afresh, so a change made by setMode
 * or cycleMode is visible immediately, and a missing entry reads as 0.
 */
package app.telemetry;

public final class TriStateSetting {
    private static final String TAG = StringDecryptor.decode("");
    private static final String MODE_KEY = StringDecryptor.decode("");
    public static final TriStateSetting INSTANCE = new TriStateSetting();
    /**
     * Opened once when the class loads and shared by every method through the static field.
     */
    private static final MmkvStorage prefs = MmkvStorage.COMPANION.getNamed(StringDecryptor.decode(""));

    private TriStateSetting() {
    }

    // Advances the mode 0 -> 1 -> 2 and wraps back to 0.
    public final void cycleMode() {
        // A stored value above 2 wraps to 0 on the next cycle. A negative stored value just
        // advances by one, so -1 becomes 0.
        int next = this.getMode() + 1;
        if (next > 2) {
            this.setMode(0);
        } else {
            this.setMode(next);
        }
    }

    public final int getMode() {
        return prefs.getInt(MODE_KEY, 0);
    }

    public final String getModeLabel() {
        String label;
        // Values outside 0 to 2, which only setMode can store, fall through to the last label.
        if (this.isFirstMode()) {
            label = StringDecryptor.decode("");
        } else if (this.isSecondMode()) {
            label = StringDecryptor.decode("");
        } else if (this.isThirdMode()) {
            label = StringDecryptor.decode("");
        } else {
            label = StringDecryptor.decode("");
        }

        return label;
    }

    // The second mode forces it on, the third forces it off, otherwise the config decides.
    public final boolean isFeatureEnabled() {
        boolean enabled;
        if (this.isSecondMode()) {
            enabled = true;
        } else if (this.isThirdMode()) {
            enabled = false;
        } else {
            // Mode 0 and any out-of-range value defer to ConfigHolder.
            enabled = ConfigHolder.INSTANCE.isBaseUrlMatched();
        }

        return enabled;
    }

    public final boolean isFirstMode() {
        boolean result;
        if (this.getMode() == 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public final boolean isSecondMode() {
        boolean result;
        if (this.getMode() == 1) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public final boolean isThirdMode() {
        boolean result;
        if (this.getMode() == 2) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public final void setMode(int mode) {
        // There is no range check, so any int is stored. For values outside 0 to 2, all three
        // isFirstMode, isSecondMode and isThirdMode checks return false.
        prefs.putInt(MODE_KEY, mode);
    }
}
