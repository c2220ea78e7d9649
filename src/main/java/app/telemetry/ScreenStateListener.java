/*
 * Callbacks for screen, user-presence, amount and lifecycle changes.
 */
package app.telemetry;

public interface ScreenStateListener {

    void onScreenOn();

    void onScreenOff();

    void onUserPresent();

    void onAmountsChanged();

    void onPauseEvent();

    void onDestroyEvent();
}
