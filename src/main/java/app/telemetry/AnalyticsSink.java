/*
 * Supplies a timestamp and a user id, and receives each outgoing event with its data map.
 */
package app.telemetry;

import java.util.Map;

public interface AnalyticsSink {
    long getTimestamp();

    String getUserId();

    void sendEvent(String eventName, String eventType, Map<String, String> eventData);
}
