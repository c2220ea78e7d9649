/*
 * Keeps a timestamp and a count in a named MmkvStorage store through a single shared instance.
 * isExpired is true whenever DateUtil does not report the stored timestamp, 0 if never set, as
 * today.
 */
package app.telemetry;

public final class RainSettings {
    private static final String tag = StringDecryptor.decode("");
    private static final String timeKey = StringDecryptor.decode("");
    private static final String countKey = StringDecryptor.decode("");

    public static final RainSettings INSTANCE = new RainSettings();

    private static final MmkvStorage prefs = MmkvStorage.COMPANION.getNamed(StringDecryptor.decode(""));

    private RainSettings() {
    }

    public final void setTimestamp(long ts) {
        prefs.putLong(timeKey, ts);
    }

    public final long getTimestamp() {
        return prefs.getLong(timeKey, 0L);
    }

    public final void setCount(int count) {
        prefs.putInt(countKey, count);
    }

    public final boolean isExpired() {
        // XOR with true negates isToday.
        return DateUtil.INSTANCE.isToday(getTimestamp()) ^ true;
    }
}
