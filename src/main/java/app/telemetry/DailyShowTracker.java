/*
 * Counts lock-screen shows per calendar day in persistent MMKV storage, plus an in-memory counter
 * that lives only as long as the process. getTodayCount decides whether the stored count still
 * applies by checking whether the stored timestamp falls on today.
 */
package app.telemetry;

import android.text.format.DateUtils;

public final class DailyShowTracker {

    public static final DailyShowTracker INSTANCE = new DailyShowTracker();

    /**
     * Static and not persisted, so it restarts at 0 with each process. Only incrementCount and
     * resetCount touch it.
     */
    private static int dailyCount = 0;

    private DailyShowTracker() {
    }

    public final void incrementCount() {
        dailyCount++;
    }

    public final void resetCount() {
        dailyCount = 0;
    }


    public final void setFlag(boolean value) {
        MmkvStorage.COMPANION.getDefault().putBoolean(StringDecryptor.decode(""), value);
    }


    public final void saveLastTime() {
        MmkvStorage.COMPANION.getDefault().putLong(StringDecryptor.decode(""), System.currentTimeMillis());
    }


    public final void recordTodayShow() {
        int today = getTodayCount();
        // Writes getTodayCount() + 1 and then the current time in millis. A result of 0 (no show
        // yet today) stores 1, and a result of 2 stores 3.
        MmkvStorage.COMPANION.getDefault().putInt(StringDecryptor.decode(""), today + 1);
        MmkvStorage.COMPANION.getDefault().putLong(StringDecryptor.decode(""), System.currentTimeMillis());

    }

    public final int getTodayCount() {
        long last = MmkvStorage.COMPANION.getDefault().getLong(StringDecryptor.decode(""), 0L);
        // DateUtils.isToday compares against the device's current local day. The default 0L
        // (nothing stored) falls on 1970, so the method returns 0.
        if (DateUtils.isToday(last)) {
            return MmkvStorage.COMPANION.getDefault().getInt(StringDecryptor.decode(""), 0);
        } else {

            return 0;
        }
    }
}
