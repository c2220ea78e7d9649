package app.telemetry;

import java.util.Calendar;

public final class IsoWeekRules implements StepGrouper.WeekRules {

    @Override
    public boolean isGroupBoundary(long previousDateMills, long currentDateMills) {
        long daysBetween=(currentDateMills - previousDateMills) / 86400000;
        return previousDateMills==0 || daysBetween<0;
    }

    @Override
    public boolean isSameWeek(Calendar first, Calendar second) {
        Preconditions2.checkNotNull(first, StringDecryptor.decode("BlQ="));
        Preconditions2.checkNotNull(second, StringDecryptor.decode("Blc="));
        if (first.get(3) != second.get(3) || first.getWeekYear() != second.getWeekYear()) return false;
        return true;
    }

    @Override
    public int dayOfWeek(Calendar calendar) {
        Preconditions2.checkNotNull(calendar, StringDecryptor.decode("BgQ="));
        return calendar.get(7); //1..7
    }

    @Override
    public int daysInWeek(Calendar calendar) {
        Preconditions2.checkNotNull(calendar, StringDecryptor.decode("BgQ="));
        return 7;
    }

    @Override
    public long addDays(long time, int days) {
        return time + (long) days * 86400000L;
    }
}
