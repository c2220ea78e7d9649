/*
 * Callback receiving a pair of int values through onRangeChanged.
 */
package app.telemetry;

public interface IRangeListener {
    void onRangeChanged(int first, int second);
}
