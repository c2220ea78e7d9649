/*
 * Called by loadCache after the cached data has been copied.
 */
package app.telemetry;

public interface CompletionCallback2 {

    void onComplete();

}
