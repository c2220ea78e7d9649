/*
 * Computes a long progress range from a record id and a current byte count.
 */
package app.telemetry;

public interface ProgressCalculator {
    long computeProgressRange(int recordId, int curBytes);
}
