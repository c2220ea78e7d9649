/*
 * Supplies a title, a body and a logging switch that LogFormatter reads.
 */
package app.telemetry;

public interface LogEntry {
    String getTitle();

    String getBody();

    boolean isLoggable();
}
