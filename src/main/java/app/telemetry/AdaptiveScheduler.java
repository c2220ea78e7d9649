package app.telemetry;

import android.content.Context;

class AdaptiveScheduler implements Scheduler {

    private Scheduler delegate;

    AdaptiveScheduler(long timeout) {
        // Intervals above one minute use AlarmManager, shorter ones a Timer.
        delegate = timeout > 60000 ? new AlarmScheduler3() : new TimerScheduler();
    }

    @Override
    public void cancel3(Context ctx) {
        if (delegate != null) {
            delegate.cancel3(ctx);
        }
    }

    @Override
    public void start(Context ctx, long timeout) {
        if(timeout != 0 )
            delegate.start(ctx, timeout);
    }

    @Override
    public boolean isRunning() {
        return delegate != null && delegate.isRunning();
    }

}
