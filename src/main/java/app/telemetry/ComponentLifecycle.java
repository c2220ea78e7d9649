/*
 * Start, stop and reload hooks; Widget calls them from attach, detach and reload.
 */
package app.telemetry;

public interface ComponentLifecycle<T> {
    void onStart();

    void onStop();

    void onReload();
}
