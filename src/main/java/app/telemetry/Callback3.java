/*
 * Declares a single no-argument completion callback, onDone, for callers to implement.
 */
package app.telemetry;

public interface Callback3 {
    public void onDone();
}
