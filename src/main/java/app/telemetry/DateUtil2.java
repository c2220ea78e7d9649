package app.telemetry;

import java.util.Calendar;

public class DateUtil2 {
    public static final String DATE_FORMAT = StringDecryptor.decode("");
    public static final String TIME_FORMAT = StringDecryptor.decode("");

    public static boolean isSameDay(long timeA, long timeB) {
        Calendar calA = Calendar.getInstance();
        calA.setTimeInMillis(timeA);
        Calendar calB = Calendar.getInstance();
        calB.setTimeInMillis(timeB);

        return calA.get(Calendar.YEAR) == calB.get(Calendar.YEAR) &&
               calA.get(Calendar.MONTH) == calB.get(Calendar.MONTH) &&
               calA.get(Calendar.DAY_OF_MONTH) == calB.get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isToday(long timestamp) {
        return isSameDay(timestamp, System.currentTimeMillis());
    }

    public static int daysBetween(long firstTime, long secondTime) {
        long first = startOfDay(firstTime);
        long second = startOfDay(secondTime);
        if (first >= second) {
            return 0;
        }
        long difference = second - first;
        return (int) Math.round(difference / (24 * 3600 * 1000.0));
    }

    public static long startOfDay(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
