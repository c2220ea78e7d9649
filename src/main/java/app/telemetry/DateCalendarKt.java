/*
 * Converts a date key string into a calendar-view Calendar. It goes through epoch milliseconds and
 * a java.util.Calendar in the device's default time zone.
 */
package app.telemetry;

import com.haibin.calendarview.Calendar;

public final class DateCalendarKt {

    public static final Calendar parseCalendar(String dateKey) {
        Preconditions2.checkNotNullParameter(dateKey, StringDecryptor.decode(""));
        Calendar calendar = new Calendar();
        java.util.Calendar calInstance = java.util.Calendar.getInstance();
        calInstance.setTimeInMillis(DateUtils2.parseCompactDate(dateKey));
        calendar.setYear(calInstance.get(java.util.Calendar.YEAR));
        // java.util.Calendar months are zero-based, so January comes back as 0 and is stored as 1.
        calendar.setMonth(calInstance.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(calInstance.get(java.util.Calendar.DAY_OF_MONTH));
        CalendarInitializer.initialize(calendar);
        return calendar;
    }
}
