/*
 * Base for runnables posted to a Handler. schedule uses the fixed start delay and scheduleAfter
 * takes any delay. The stored interval is left for subclasses that re-post themselves.
 */
package app.telemetry;

import android.os.Handler;

public abstract class DelayedTask implements Runnable {

    private final long delayMillis;
    private final long intervalMillis;
    private Handler handler;

    DelayedTask(Handler handler, long delayMillis, long intervalMillis) {
        this.handler = handler;
        this.delayMillis = delayMillis;
        this.intervalMillis = intervalMillis;
    }

    void schedule() {
        // A zero or negative delay posts the task for immediate execution instead of using
        // postDelayed.
        if (getDelayMillis() > 0) {
            handler.postDelayed(this, getDelayMillis());
        } else {
            handler.post(this);
        }
    }

    void scheduleAfter(long millis) {
        if (millis > 0) {
            handler.postDelayed(this, millis);
        } else {
            handler.post(this);
        }
    }

    long getDelayMillis() {
        return delayMillis;
    }

    long getIntervalMillis() {
        return intervalMillis;
    }
}
