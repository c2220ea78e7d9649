package app.telemetry;

import android.text.format.DateUtils;

public final class DailyCounter2 {
    private static final String lastDateKey = StringDecryptor.decode("");

    private static final String countKey = StringDecryptor.decode("");

    private static final String timeKey = StringDecryptor.decode("");

    public static final DailyCounter2 INSTANCE = new DailyCounter2();

    private static final MmkvStorage prefs = MmkvStorage.COMPANION.getNamed(StringDecryptor.decode(""));

    private DailyCounter2() {
    }

    public final void addCount(int num) {
        boolean isToday = DateUtils.isToday(getLastTime());
        if (!isToday) {
            prefs.putInt(countKey, 1);
        } else {
            prefs.putInt(countKey, prefs.getInt(countKey, 0) + num);
        }
        setLastTime(System.currentTimeMillis());
    }

    public final int getCount() {
        if (DateUtils.isToday(getLastTime())) {
            return prefs.getInt(countKey, 0);
        }
        return 0;
    }

    public final void setLastTime(long time) {
        prefs.putLong(timeKey, time);
    }

    public final long getLastTime() {
        return prefs.getLong(timeKey, 0L);
    }
}
