/*
 * Non-binder range check that takes start and end longs plus a CompletionListener and returns a
 * boolean.
 */
package app.telemetry;

public interface LocalRangeChecker {
    boolean verifyLocalRange(long start, long end, CompletionListener listener);
}
