package app.telemetry;

import android.os.SystemClock;

/**
 * A page the page tracker saw at one moment: its name, the time since boot and the wall-clock time.
 */
final class TimedRecord {
    String name;
    long elapsedTime;
    long wallTime;

    /** Takes the given record (or a new one when there is none) for the page seen now. */
    static TimedRecord obtain(TimedRecord record, String name) {
        TimedRecord result = record != null ? record : new TimedRecord();
        result.name = name;
        result.elapsedTime = SystemClock.elapsedRealtime();
        result.wallTime = System.currentTimeMillis();
        return result;
    }
}
