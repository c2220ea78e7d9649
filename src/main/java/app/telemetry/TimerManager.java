/*
 * Keeps at most one java.util.Timer per name in a static map. Scheduling under a name cancels and
 * replaces the previous timer, and cancel stops and forgets it.
 */
package app.telemetry;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public final class TimerManager {
    public static final TimerManager instance = new TimerManager();

    private static final HashMap<String, Timer> timers = new HashMap<>();

    public final void schedule(TimerTask task, long startTime, long period, String name) {
        Preconditions2.checkParameterIsNotNull(task, StringDecryptor.decode(""));
        Preconditions2.checkParameterIsNotNull(name, StringDecryptor.decode(""));

        // Replace any timer already registered under this name
        cancel(name);

        Timer timer = new Timer();
        // startTime is the initial delay in milliseconds and period the fixed delay between runs.
        // The same TimerTask object cannot be scheduled twice, so callers must pass a fresh task
        // each time.
        timer.schedule(task, startTime, period);
        timers.put(name, timer);
    }

    public final void cancel(String name) {
        Preconditions2.checkParameterIsNotNull(name, StringDecryptor.decode(""));
        // An unknown name is a no-op.
        Timer timer = timers.containsKey(name) ? timers.remove(name) : null;
        if (timer != null) {
            // Cancelling discards the timer's pending runs, and its background thread ends after
            // any task currently running.
            timer.cancel();
            return;
        }
    }

    private TimerManager() {
    }
}
