/*
 * A lazily created singleton hands out Event objects, each of which reports only its name to
 * EventLogger5 when report is called.
 */
package app.telemetry;

import android.content.Context;

/** An event by name, built and then reported through the app's event log (EventLogger5). */
public final class TelemetryManager {
    private static TelemetryManager instance;

    private TelemetryManager() {
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized TelemetryManager getInstance(Context context) {
        if (instance == null) {
            instance = new TelemetryManager();
        }
        return instance;
    }

    public Event event(String name) {
        return new Event(name);
    }

    public static final class Event {
        private final String name;

        Event(String name) {
            this.name = name;
        }

        public void report() {
            EventLogger5.INSTANCE.logEvent(name);
        }
    }
}
