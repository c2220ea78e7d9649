package app.telemetry;

import java.util.ArrayList;

/**
 * Events AppLog receives before its engine exists: kept in order and handed to EventManager once it starts.
 */
class EarlyEventCache {
    private static final ArrayList<DataRecord> events = new ArrayList<DataRecord>(8);

    static void add(DataRecord event) {
        synchronized (events) {
            events.add(event);
        }
    }

    static void flush() {
        ArrayList<DataRecord> cached;
        synchronized (events) {
            cached = new ArrayList<DataRecord>(events);
            events.clear();
        }
        for (DataRecord event : cached) {
            EventManager.addEvent(event);
        }
    }
}
