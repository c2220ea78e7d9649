package app.telemetry;

/** The application's component that tracks its fragments; the application holds at most one. */
public interface FragmentTracker {

    /** Stops tracking a fragment that is being destroyed. */
    void unregister(Object fragment);
}
