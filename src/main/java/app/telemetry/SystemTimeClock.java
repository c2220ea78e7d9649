/*
 * Supplies wall-clock milliseconds, the dispatcher's default time source.
 */
package app.telemetry;

public class SystemTimeClock implements Clock {

    @Override
    public long currentTime() {
        return System.currentTimeMillis();
    }
}
