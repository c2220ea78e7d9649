/*
 * Time helpers shared through one singleton. A clock can be anchored to an externally supplied
 * base time and advanced by the monotonic elapsed-realtime clock, with the system clock as
 * fallback. It checks time-of-day ranges and formats or parses dates with runtime-decoded patterns
 * in the China locale. It also resolves localized weekday names from string resources. Each format
 * call builds its own SimpleDateFormat, so no formatter instance is shared between threads.
 */
package app.telemetry;

import android.app.Application;
import android.os.SystemClock;

import com.daltedex.business.bbase;
import com.norbefen.money.cn.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils3 {
    /**
     * Static, so the anchor is shared by all callers; 0 means no base time has been set.
     */
    private static long baseTime;
    /**
     * The elapsedRealtime reading taken when baseTime was set, used to advance baseTime without
     * relying on the wall clock.
     */
    private static long baseElapsed;
    public static final DateUtils3 instance = new DateUtils3();

    public final boolean isTimeUnset() {
        return baseTime == 0;
    }

    public final void reset() {
        baseTime = 0L;
        baseElapsed = 0L;
    }

    public final void setBaseTime(long baseTime) {
        this.baseTime = baseTime;
        // Capturing elapsedRealtime at the same moment makes later readings immune to the user
        // changing the device clock.
        this.baseElapsed = SystemClock.elapsedRealtime();
    }

    // Base time advanced by the realtime elapsed since it was set
    private final long currentElapsedTime() {
        long finalElapsed = SystemClock.elapsedRealtime();
        long elapsed = finalElapsed - baseElapsed;
        return baseTime + elapsed;
    }

    public final long now() {
        if (baseTime == 0L) {
            Logger8.log(StringDecryptor.decode(""), new Object[0]);
            return System.currentTimeMillis();
        }
        // Example: base 1,000,000 set at elapsed 5,000 and read at elapsed 8,000 gives 1,003,000;
        // a computed 0 falls back to the system clock.
        long result = currentElapsedTime();
        return result == 0L ? System.currentTimeMillis() : result;
    }

    // Default-argument bridge: bit 0x20 of the mask means strict was omitted
    public static boolean isInTimeRange(DateUtils3 utils3, long cur, int startHour, int startMin, int endHour, int endMin, boolean strict, int mask, Object marker) {
        if ((mask & 32) != 0) {
            strict = false;
        }

        return utils3.isInTimeRange(cur, startHour, startMin, endHour, endMin, strict);
    }

    /**
     * Start and end take today's date from Calendar.getInstance, so cur is compared against those
     * times on the current day. Both ends are exclusive, and a range whose end is earlier than its
     * start never matches.
     */
    public final boolean isInTimeRange(long cur, int startHour, int startMin, int endHour, int endMin, boolean strict) {
        Calendar curCal = Calendar.getInstance();
        curCal.setTimeInMillis(cur);

        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, startHour);
        start.set(Calendar.MINUTE, startMin);
        start.set(Calendar.SECOND, 0);

        Calendar end = Calendar.getInstance();
        end.set(Calendar.HOUR_OF_DAY, endHour);
        end.set(Calendar.MINUTE, endMin);
        // With strict set, the end becomes the last second of the end minute, so for 8:00–9:30 a
        // time of 9:30:30 is inside.
        end.set(Calendar.SECOND, strict ? 59 : 0);

        return curCal.after(start) && curCal.before(end);
    }

    /**
     * Like the other format helpers, any exception here, including a bad decoded pattern, is
     * printed and turned into a null result.
     */
    public final CharSequence formatDateTime(long timestamp) {
        try {
            String pattern = StringDecryptor.decode("");
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
            return (CharSequence) (sdf.format(new Date(timestamp)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final CharSequence formatDateShort(long timestamp) {
        try {
            String pattern = StringDecryptor.decode("");
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
            return (CharSequence) (sdf.format(new Date(timestamp)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final CharSequence formatDateLong(long timestamp) {
        try {
            String pattern = StringDecryptor.decode("");
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
            return (CharSequence) (sdf.format(new Date(timestamp)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final CharSequence formatTimeOnly(long timestamp) {
        try {
            String pattern = StringDecryptor.decode("");
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
            return (CharSequence) (sdf.format(new Date(timestamp)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final String getWeekDayName(long timestamp) {
        // The list starts with week_day_7 because Calendar numbers Sunday as 1. Sunday maps to
        // index 0 and week_day_7, and Monday (2) maps to index 1 and week_day_1.
        ArrayList<Integer> resIds = ListUtils.toList(
                R.string.week_day_7,
                R.string.week_day_1,
                R.string.week_day_2,
                R.string.week_day_3,
                R.string.week_day_4,
                R.string.week_day_5,
                R.string.week_day_6
        );

        Calendar cal = Calendar.getInstance();
        Preconditions2.checkNotNull(cal, StringDecryptor.decode(""));
        cal.setTimeInMillis(timestamp);

        // The clamping keeps the index within 0 to 6 even if DAY_OF_WEEK were ever outside 1 to 7.
        int index = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (index < 0) {
            index = 0;
        }
        if (index >= resIds.size()) {
            index = resIds.size() - 1;
        }

        Application app = bbase.cbd();
        Integer res = resIds.get(index);
        Preconditions2.checkNotNull(res, StringDecryptor.decode(""));
        // The name is resolved through the Application returned by bbase.cbd().
        String name = app.getString(res);
        Preconditions2.checkNotNull(name, StringDecryptor.decode(""));
        return name;
    }

    /**
     * Same mapping as getWeekDayName, but with the week-bar string resources.
     */
    public final String getWeekBarDayName(long timestamp) {
        ArrayList<Integer> resIds = ListUtils.toList(
                R.string.calendar_weekbar_day_7,
                R.string.calendar_weekbar_day_1,
                R.string.calendar_weekbar_day_2,
                R.string.calendar_weekbar_day_3,
                R.string.calendar_weekbar_day_4,
                R.string.calendar_weekbar_day_5,
                R.string.calendar_weekbar_day_6
        );

        Calendar cal = Calendar.getInstance();
        Preconditions2.checkNotNull(cal, StringDecryptor.decode(""));
        cal.setTimeInMillis(timestamp);

        int index = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (index < 0) {
            index = 0;
        }
        if (index >= resIds.size()) {
            index = resIds.size() - 1;
        }

        Application app = bbase.cbd();
        Integer res = resIds.get(index);
        Preconditions2.checkNotNull(res, StringDecryptor.decode(""));
        String name = app.getString(res);
        Preconditions2.checkNotNull(name, StringDecryptor.decode(""));
        return name;
    }

    public final String formatDateOrNull(long timestamp) {
        try {
            String pattern = StringDecryptor.decode("");
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
            return sdf.format(new Date(timestamp));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null for a null input or for text that does not parse with the decoded pattern.
     */
    public final Date parseDate(String dateStr) {
        if (dateStr == null) {
            return null;
        } else {
            try {
                String pattern = StringDecryptor.decode("");
                SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
                return sdf.parse(dateStr);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public final CharSequence formatNullableDate(Long ts) {
        if (ts == null) {
            return null;
        } else {
            try {
                String pattern = StringDecryptor.decode("");
                SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
                return (CharSequence) (sdf.format(new Date(ts)));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Unlike the catching helpers, a formatting exception here propagates to the caller.
     */
    public final String formatDateString(long timestamp) {
        String pattern = StringDecryptor.decode("");
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        String result = sdf.format(new Date(timestamp));
        Preconditions2.checkNotNull(result, StringDecryptor.decode(""));
        return result;
    }

    public final CharSequence formatDateAfterDays(long baseTs, int daysToAdd) {
        Calendar cal = Calendar.getInstance();
        Preconditions2.checkNotNull(cal, StringDecryptor.decode(""));
        cal.setTimeInMillis(baseTs);
        // Adding to DAY_OF_YEAR rolls into the next or previous year: December 30 plus 3 days
        // gives January 2. A negative daysToAdd moves backwards.
        cal.add(Calendar.DAY_OF_YEAR, daysToAdd);

        // The result goes through formatNullableDate, so a formatting failure yields null.
        return formatNullableDate(cal.getTimeInMillis());
    }

    public final String formatDateOrEmpty(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecryptor.decode(""), Locale.CHINA);
        try {
            // The long is boxed, which SimpleDateFormat accepts as a Number. A failure returns an
            // empty string rather than null.
            String result = sdf.format(timestamp);
            Preconditions2.checkNotNull(result, StringDecryptor.decode(""));
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Like formatDateString, any exception from the pattern or formatting propagates.
     */
    public final String formatDateText(long timestamp) {
        String pattern = StringDecryptor.decode("");
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        String result = sdf.format(new Date(timestamp));
        Preconditions2.checkNotNull(result, StringDecryptor.decode(""));
        return result;
    }

    private DateUtils3() {
    }
}
