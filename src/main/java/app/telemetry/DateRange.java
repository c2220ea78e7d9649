/*
 * Immutable pair of start and end timestamps. Construction fails with IllegalArgumentException
 * when start is after end; equal bounds are accepted.
 */
package app.telemetry;

public final class DateRange {
    private final long start;
    private final long end;

    public DateRange(long start, long end) {
        this.start = start;
        this.end = end;
        if (this.start > end) {
            throw new IllegalArgumentException(StringDecryptor.decode("") + this.start + StringDecryptor.decode("") + this.end);
        }
    }

    public final long getEnd() {
        return end;
    }

    public final long getStart() {
        return start;
    }
}
