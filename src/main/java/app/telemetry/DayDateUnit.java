/*
 * Supplies day-level rules to StepGrouper.WeekRules. A group spans one calendar month, positions
 * within it are days of the month, and stepping moves in whole days of 86,400,000 ms.
 */
package app.telemetry;

import java.util.Calendar;

public final class DayDateUnit implements StepGrouper.WeekRules {
    @Override
    public boolean isSameWeek(Calendar first, Calendar second) {
        Preconditions2.checkNotNull(first, StringDecryptor.decode("BlQ="));
        Preconditions2.checkNotNull(second, StringDecryptor.decode("Blc="));
        return first.get(Calendar.MONTH) == second.get(Calendar.MONTH)
                && first.get(Calendar.YEAR) == second.get(Calendar.YEAR);
    }

    @Override
    public boolean isGroupBoundary(long candidateDate, long latestDate) {
        // Integer division truncates toward zero. A candidate 1.5 days after latestDate gives -1
        // and so a boundary, while half a day later gives 0 and no boundary; a candidate timestamp
        // of 0 is always a boundary.
        long differenceDays = (latestDate - candidateDate) / 86400000L;
        boolean hasNoTimestamp = candidateDate == 0L;
        return hasNoTimestamp || differenceDays < 0L;
    }

    @Override
    public int dayOfWeek(Calendar calendar) {
        Preconditions2.checkNotNull(calendar, StringDecryptor.decode("BgQ="));
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public int daysInWeek(Calendar calendar) {
        Preconditions2.checkNotNull(calendar, StringDecryptor.decode("BgQ="));
        // Returns 28 to 31, because getActualMaximum reflects the month and year currently set on
        // the calendar.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    public long addDays(long startTime, int daysToAdd) {
        long dayInMillis = 86400000L;
        // daysToAdd is widened to long before the multiply, so large counts do not wrap at int
        // range; a negative count moves backwards.
        long daysInMillis = daysToAdd * dayInMillis;
        return startTime + daysInMillis;
    }
}
