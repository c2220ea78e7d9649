/*
 * Steps a current date range backward and forward and tests timestamps against it.
 */
package app.telemetry;

public interface DateRangeNavigator {
    boolean endsOnOrAfter(long j);

    DateRange next();

    DateRange previous();

    DateRange rangeOf(long j);

    boolean startsOnOrBefore(long j);
}
