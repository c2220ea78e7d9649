// Stand-in for the lamech push SDK's rate-limited poster (kept in app.telemetry by the app's build), which no registry
// serves: a task posted runs on the looper after the quiet interval, and a newer one posted within it replaces it.
package app.telemetry;

import android.os.Handler;
import android.os.Looper;

public class RateLimitedPoster {
    private final Handler handler;
    private final long intervalMillis;
    private Runnable pending;

    public RateLimitedPoster(Looper looper, long intervalMillis) {
        this.handler = new Handler(looper);
        this.intervalMillis = intervalMillis;
    }

    public synchronized void post(Runnable task) {
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
        pending = task;
        handler.postDelayed(task, intervalMillis);
    }
}
