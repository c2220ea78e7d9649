package app.telemetry;

import android.content.Context;

import org.json.JSONException;

abstract class SyncTask {
    final Context context;
    private int failureCount = 0;
    private boolean cancelled;

    SyncTask(Context context) {
        this.context = context;
    }

    void cancel() {
        this.cancelled = true;
    }

    boolean isCancelled() {
        return cancelled;
    }

    final long getNextDelay() {
        // only tasks that report isEnabled() wait for the network
        boolean run = true;
        if (isEnabled()) {
            run = NetworkUtils2.isNetworkAvailable(context);
        }
        if (!run) {
            return 60 * 1000L;
        }

        long delay;
        long nextTime = getNextRunTime();
        long currentTime = System.currentTimeMillis();
        if (nextTime > currentTime + 1000) {
            delay = nextTime - currentTime;
        } else {
            boolean result;
            try {
                result = execute();
            } catch (Exception e) {
                Logger2.logError(e);
                result = false;
            }

            if (result) {
                delay = getNextRunTime() - System.currentTimeMillis();
                failureCount = 0;
            } else {
                long[] retryDelays = getRetryDelays();
                delay = retryDelays[failureCount++ % retryDelays.length];
            }
            Logger2.info(getName() + StringDecryptor.decode("") + result + " " + delay, null);
        }
        return delay;
    }

    abstract long getNextRunTime();

    abstract long[] getRetryDelays();

    abstract boolean execute() throws JSONException;

    abstract boolean isEnabled();

    abstract String getName();
}
