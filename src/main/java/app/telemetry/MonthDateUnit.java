/*
 * Supplies month-level rules to StepGrouper.WeekRules. A group spans one calendar year, positions
 * are months numbered 1 to 12, and stepping moves by whole months through Calendar.
 */
package app.telemetry;

import java.util.Calendar;

public final class MonthDateUnit implements StepGrouper.WeekRules {
    @Override
    public boolean isSameWeek(Calendar first, Calendar second) {
        Preconditions2.checkNotNull(first, StringDecryptor.decode("BlQ="));
        Preconditions2.checkNotNull(second, StringDecryptor.decode("Blc="));
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR);
    }

    @Override
    public boolean isGroupBoundary(long candidateDate, long latestDate) {
        // The argument order gives latest minus candidate. A candidate in a later month of the
        // same year counts as a boundary, for example March against a January latest gives -2, and
        // so does a candidate in a later year.
        int monthDifference = CalendarDiff.monthsBetween(latestDate, candidateDate);
        boolean hasNoTimestamp = candidateDate == 0L;
        return hasNoTimestamp || monthDifference < 0;
    }

    @Override
    public int dayOfWeek(Calendar calendar) {
        Preconditions2.checkNotNull(calendar, StringDecryptor.decode("BgQ="));
        // Calendar.MONTH is zero-based, so January yields 1 and December yields 12.
        return calendar.get(Calendar.MONTH) + 1;
    }

    @Override
    public long addDays(long startTime, int monthsToAdd) {
        Calendar calendar = Calendar.getInstance();
        Preconditions2.checkNotNullExpressionValue(calendar, StringDecryptor.decode("BgQ="));
        calendar.setTimeInMillis(startTime);
        // Calendar.add clamps the day of month, so a month-end day plus one month lands on the
        // last day of a shorter month.
        calendar.add(Calendar.MONTH, monthsToAdd);
        return calendar.getTimeInMillis();
    }

    @Override
    public int daysInWeek(Calendar calendar) {
        Preconditions2.checkNotNull(calendar, StringDecryptor.decode("BgQ="));

        int monthsInYear = 12;
        // 1年12个月
        return monthsInYear;
    }
}
