/*
 * Callback that receives a crash's Throwable and Thread and returns a boolean to its caller.
 */
package app.telemetry;

public interface UncaughtHandler {
    boolean onCrash(Throwable throwable, Thread thread);
}
