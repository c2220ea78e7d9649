/*
 * Single-method callback, onComplete, that takes no arguments and returns nothing.
 */
package app.telemetry;

public interface CompletionListener {
    void onComplete();
}
