package app.telemetry;

import java.util.Map;

/** Where the sync manager hands each event it records (tag and values). */
public interface EventSink2 {
    void onEvent(String tag, Map<String, Object> event);
}
