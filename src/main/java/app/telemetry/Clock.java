/*
 * Supplies the current time as a long through a single method.
 */
package app.telemetry;

public interface Clock {

    long currentTime();
}
