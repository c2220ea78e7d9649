/*
 * Static helpers that format timestamps with a US-locale pattern, report the day of week, render
 * durations as hours and minutes, and estimate distance and calories from step counts.
 */
package app.telemetry;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeFormat {
    public static String formatTimestamp(Long timestamp) {
        Date date = new Date(timestamp.longValue());
        return new SimpleDateFormat(StringDecryptor.decode(""), Locale.US).format(date);
    }

    public static String formatNow() {
        Date date = new Date(System.currentTimeMillis());
        return new SimpleDateFormat(StringDecryptor.decode(""), Locale.US).format(date);
    }

    public static String formatYesterday() {
        SimpleDateFormat format = new SimpleDateFormat(StringDecryptor.decode(""), Locale.US);
        Date date = new Date();
        // Yesterday here means exactly 86,400,000 ms (24 hours) before now, not a calendar-day
        // shift.
        return format.format(new Date(date.getTime() - 86400000L));
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
     */
    public static int getDayOfWeek() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    public static String formatDurationMillis(long duration) {
        return formatHoursMinutes(duration / 1000L);
    }

    /**
     * For example, 3725 s gives hours 1 and minutes 2 (125 / 60), with a separator chosen by
     * minutes < 10 between them. Hours are not capped at 24.
     */
    public static String formatHoursMinutes(long seconds) {
        long hours = seconds / 3600L;
        long minutes = seconds % 3600L / 60L;
        return new StringBuilder().append(hours).append(StringDecryptor.decode(minutes < 10L ? "" : "")).append(minutes).toString();
    }

    /**
     * For example, height 1.7 and 1000 steps give 1.7 * 1000 * 0.45 = 765.
     */
    public static float computeDistance(float height, float steps) {
        return height * steps * 0.45F;
    }

    /**
     * For example, weight 60 and 10000 steps give 10000 * (0.6 * 0.413) / 1000 = 2.478.
     */
    public static float computeCalories(float weight, int steps) {
        return steps * (weight / 100.0F * 0.413F) / 1000.0F;
    }
}
