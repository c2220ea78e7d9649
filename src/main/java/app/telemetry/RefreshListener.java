/*
 * The single callback that ListenerRegistry.notifyListener calls to request a refresh.
 */
package app.telemetry;

public interface RefreshListener {
    void onRefresh();
}
