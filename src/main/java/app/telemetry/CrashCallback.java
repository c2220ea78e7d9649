/*
 * Callbacks for crash handling: filter a throwable, or receive its time, thread and throwable.
 */
package app.telemetry;

public interface CrashCallback {
    boolean shouldIgnore(Throwable th);

    void onCrash(long crashTime, Thread crashThread, Throwable crash);

}
