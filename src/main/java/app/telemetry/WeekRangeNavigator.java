/*
 * Keeps the current week as a DateRange and moves it one week at a time. rangeOf seeds range from
 * DateUtils2's week bounds and must come before next, previous, startsOnOrBefore or endsOnOrAfter;
 * those read range and reach Preconditions2.throwNpe while it is null. Every method that replaces
 * range returns a fresh DateRange carrying the same bounds.
 */
package app.telemetry;

public final class WeekRangeNavigator implements DateRangeNavigator {
    /**
     * Current week; null until rangeOf runs, then overwritten by each step.
     */
    private DateRange range;

    @Override
    public DateRange rangeOf(long timestamp) {
        long startOfWeek = DateUtils2.startOfWeek(timestamp);
        long endOfWeek = DateUtils2.endOfWeek(timestamp);
        this.range = new DateRange(startOfWeek, endOfWeek);
        DateRange dateRange = this.range;
        if (dateRange == null) {
            Preconditions2.throwNpe();
        }
        long start = dateRange.getStart();
        DateRange dateRange2 = this.range;
        if (dateRange2 == null) {
            Preconditions2.throwNpe();
        }
        return new DateRange(start, dateRange2.getEnd());
    }

    @Override
    public DateRange next() {
        DateRange dateRange = this.range;
        if (dateRange == null) {
            Preconditions2.throwNpe();
        }
        // The following week begins one unit past the current end and ends at endOfWeek of that
        // instant, so successive weeks neither overlap nor leave a gap.
        long startOfWeek = dateRange.getEnd() + 1;
        DateRange dateRange2 = this.range;
        if (dateRange2 == null) {
            Preconditions2.throwNpe();
        }
        long endOfWeek = DateUtils2.endOfWeek(dateRange2.getEnd() + 1);
        this.range = new DateRange(startOfWeek, endOfWeek);
        DateRange dateRange3 = this.range;
        if (dateRange3 == null) {
            Preconditions2.throwNpe();
        }
        long start = dateRange3.getStart();
        DateRange dateRange4 = this.range;
        if (dateRange4 == null) {
            Preconditions2.throwNpe();
        }
        return new DateRange(start, dateRange4.getEnd());
    }

    @Override
    public DateRange previous() {
        DateRange dateRange = this.range;
        if (dateRange == null) {
            Preconditions2.throwNpe();
        }
        // The instant just before the current start lies in the previous week: startOfWeek of it
        // becomes the new start, and the instant itself becomes the new end.
        long startOfWeek = DateUtils2.startOfWeek(dateRange.getStart() - 1);
        DateRange dateRange2 = this.range;
        if (dateRange2 == null) {
            Preconditions2.throwNpe();
        }
        long start = dateRange2.getStart() - 1;
        this.range = new DateRange(startOfWeek, start);
        DateRange dateRange3 = this.range;
        if (dateRange3 == null) {
            Preconditions2.throwNpe();
        }
        long start2 = dateRange3.getStart();
        DateRange dateRange4 = this.range;
        if (dateRange4 == null) {
            Preconditions2.throwNpe();
        }
        return new DateRange(start2, dateRange4.getEnd());
    }

    @Override
    public boolean startsOnOrBefore(long timestamp) {
        DateRange dateRange = this.range;
        if (dateRange == null) {
            Preconditions2.throwNpe();
        }
        // True when the current week starts on or before the week containing timestamp, compared
        // by week starts so any time within that week gives the same answer.
        return dateRange.getStart() <= DateUtils2.startOfWeek(timestamp);
    }

    @Override
    public boolean endsOnOrAfter(long timestamp) {
        DateRange dateRange = this.range;
        if (dateRange == null) {
            Preconditions2.throwNpe();
        }
        // True when the current week is the same as, or later than, the week of timestamp; both
        // sides are reduced to their week starts before comparing.
        return DateUtils2.startOfWeek(dateRange.getEnd()) >= DateUtils2.startOfWeek(timestamp);
    }
}
