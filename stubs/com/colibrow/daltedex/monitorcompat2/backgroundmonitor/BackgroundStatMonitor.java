// Stand-in for the maker's background stat monitor (com.colibrow.daltedex.monitorcompat2.backgroundmonitor), which no
// file declares and no registry serves: started with the app's reporter, it counts the time the app spends in the
// background between pause (cba) and resume (cay), and reports nothing else.
package com.colibrow.daltedex.monitorcompat2.backgroundmonitor;

import android.content.Context;
import android.os.SystemClock;

import app.telemetry.ReportConfig;

public final class BackgroundStatMonitor {

    private static final BackgroundStatMonitor instance = new BackgroundStatMonitor();

    private Context context;
    private long pausedAt = -1;
    private long backgroundMillis;

    private BackgroundStatMonitor() {
    }

    public static BackgroundStatMonitor caz() {
        return instance;
    }

    /** Starts the monitor. */
    public synchronized void caz(Context context, ReportConfig reporter) {
        this.context = context.getApplicationContext();
    }

    /** The app went to the background. */
    public synchronized void cba() {
        if (context != null && pausedAt < 0) {
            pausedAt = SystemClock.elapsedRealtime();
        }
    }

    /** The app came back to the foreground. */
    public synchronized void cay() {
        if (pausedAt >= 0) {
            backgroundMillis += SystemClock.elapsedRealtime() - pausedAt;
            pausedAt = -1;
        }
    }
}
