package app.telemetry;

import java.util.Calendar;

public final class CalendarDiff {
    public static final int monthsBetween(long first, long second) {
        Calendar firstCalendar = Calendar.getInstance();
        Calendar secondCalendar = Calendar.getInstance();
        Preconditions2.checkNotNullExpressionValue(firstCalendar, StringDecryptor.decode("BlQ="));
        firstCalendar.setTimeInMillis(first);
        Preconditions2.checkNotNullExpressionValue(secondCalendar, StringDecryptor.decode("Blc="));
        secondCalendar.setTimeInMillis(second);
        return monthsBetween(firstCalendar, secondCalendar);
    }

    public static final int monthsBetween(Calendar firstCalendar, Calendar secondCalendar) {
        Preconditions2.checkNotNull(firstCalendar, StringDecryptor.decode("BlQ="));
        Preconditions2.checkNotNull(secondCalendar, StringDecryptor.decode("Blc="));
        int firstYear = firstCalendar.get(Calendar.YEAR);
        int secondYear = secondCalendar.get(Calendar.YEAR);
        return (firstYear - secondYear) * 12
                + firstCalendar.get(Calendar.MONTH) - secondCalendar.get(Calendar.MONTH);
    }
}
