/*
 * Log entry holding text content and the wall-clock milliseconds at which create built it.
 */
package app.telemetry;

public class LogRecord {

    public long timestamp;
    public String content;

    public static LogRecord create(String value) {
        LogRecord record = new LogRecord();
        record.content = value;
        record.timestamp = System.currentTimeMillis();
        return record;
    }

}
