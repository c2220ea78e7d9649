package app.telemetry;

import java.util.Map;

/**
 * Two roles under one name: the sink of sampled statistics (report), and the sign-in/sync screen's
 * view that a presenter tells about its steps (logEvent, logMessage, logPair, logValue). Each
 * implementer takes the members of its role.
 */
public interface EventSink {

    default void report(String eventName, Map<String, Object> eventValues) {
    }

    default void logEvent(String str) {
    }

    default void logMessage(String str) {
    }

    default void logPair(String str, String str2) {
    }

    default void logValue(String str, int i, String str2) {
    }
}
