/*
 * Pair of no-argument callbacks, one for pause and one for start.
 */
package app.telemetry;

public interface EventCallback {
    void onPause();
    void onStart();
}
