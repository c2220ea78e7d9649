package app.telemetry;

import android.content.Context;

interface Scheduler {
    void cancel3(Context context);
    boolean isRunning();
    void start(Context context, long time );
}
