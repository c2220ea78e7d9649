package app.telemetry;

import com.haibin.calendarview.Calendar;

public final class CalendarInitializer {

    private CalendarInitializer() {
    }

    // Marks whether the date is today and in the present month, as the calendar's day cells read it.
    public static void initialize(Calendar calendar) {
        java.util.Calendar now = java.util.Calendar.getInstance();
        boolean sameMonth = calendar.getYear() == now.get(java.util.Calendar.YEAR)
                && calendar.getMonth() == now.get(java.util.Calendar.MONTH) + 1;
        calendar.setCurrentMonth(sameMonth);
        calendar.setCurrentDay(sameMonth && calendar.getDay() == now.get(java.util.Calendar.DAY_OF_MONTH));
    }
}
