package app.telemetry;

import java.util.Map;

public interface EventSink {

    void report(String eventName, Map<String, Object> eventValues);

}
