/*
 * Holds at most one RefreshListener through the singleton INSTANCE; setListener replaces it, and
 * notifyListener does nothing when none is set.
 */
package app.telemetry;

public final class ListenerRegistry {
    public static final ListenerRegistry INSTANCE = new ListenerRegistry();
    private static RefreshListener listener;

    private ListenerRegistry() {
    }

    public final void setListener(RefreshListener listener) {
        ListenerRegistry.listener = listener;
    }

    public final void notifyListener() {
        // The field is read into a local once, so the same reference is both checked and called.
        RefreshListener listener = ListenerRegistry.listener;
        if (listener != null)  {
            listener.onRefresh();
        }
    }
}
