package app.telemetry;

public interface EventSink {
    void logEvent(String str);

    void logMessage(String str);

    void logPair(String str, String str2);

    void logValue(String str, int i, String str2);
}
