/*
 * Keeps the current calendar year as a DateRange and moves it one year at a time. rangeOf must run
 * first to seed range from DateUtils2's year bounds; until then, next, previous and the two
 * comparisons reach Preconditions2.throwNpe. Each method that replaces range returns a new
 * DateRange copying its bounds.
 */
package app.telemetry;

public final class YearRangeNavigator implements DateRangeNavigator {
    /**
     * Current year; null before rangeOf, replaced by every move.
     */
    private DateRange range;

    @Override
    public DateRange rangeOf(long timestamp) {
        DateRange r;
        long start = DateUtils2.startOfYear(timestamp);
        long end = DateUtils2.endOfYear(timestamp);
        this.range = new DateRange(start, end);
        DateRange range = this.range;
        if (range == null) {
            Preconditions2.throwNpe();
        }
        long start2 = range.getStart();
        DateRange range2 = this.range;
        if (range2 == null) {
            Preconditions2.throwNpe();
        }
        r = new DateRange(start2, range2.getEnd());
        return r;
    }

    @Override
    public DateRange next() {
        DateRange r;
        DateRange range = this.range;
        if (range == null) {
            Preconditions2.throwNpe();
        }
        // The next year starts one unit after the current end and stops at endOfYear of that
        // instant, so adjacent years join exactly.
        long start = range.getEnd() + 1;
        DateRange range2 = this.range;
        if (range2 == null) {
            Preconditions2.throwNpe();
        }
        long end = DateUtils2.endOfYear(range2.getEnd() + 1);
        this.range = new DateRange(start, end);
        DateRange range3 = this.range;
        if (range3 == null) {
            Preconditions2.throwNpe();
        }
        long start2 = range3.getStart();
        DateRange range4 = this.range;
        if (range4 == null) {
            Preconditions2.throwNpe();
        }
        r = new DateRange(start2, range4.getEnd());
        return r;
    }

    @Override
    public DateRange previous() {
        DateRange r;
        DateRange range = this.range;
        if (range == null) {
            Preconditions2.throwNpe();
        }
        // Steps back from the instant just before the current start: that instant is the new end
        // and startOfYear of it is the new start.
        long start = DateUtils2.startOfYear(range.getStart() - 1);
        DateRange range2 = this.range;
        if (range2 == null) {
            Preconditions2.throwNpe();
        }
        long end = range2.getStart() - 1;
        this.range = new DateRange(start, end);
        DateRange range3 = this.range;
        if (range3 == null) {
            Preconditions2.throwNpe();
        }
        long start2 = range3.getStart();
        DateRange range4 = this.range;
        if (range4 == null) {
            Preconditions2.throwNpe();
        }
        r = new DateRange(start2, range4.getEnd());
        return r;
    }

    @Override
    public boolean startsOnOrBefore(long timestamp) {
        DateRange range = this.range;
        if (range == null) {
            Preconditions2.throwNpe();
        }
        // True when the current year is the same as, or earlier than, the year of timestamp;
        // comparing year starts makes the date within the year irrelevant.
        return range.getStart() <= DateUtils2.startOfYear(timestamp);
    }

    @Override
    public boolean endsOnOrAfter(long timestamp) {
        DateRange range = this.range;
        if (range == null) {
            Preconditions2.throwNpe();
        }
        // True when the current year is the same as, or later than, the year of timestamp, with
        // both sides reduced to their year starts.
        return DateUtils2.startOfYear(range.getEnd()) >= DateUtils2.startOfYear(timestamp);
    }
}
