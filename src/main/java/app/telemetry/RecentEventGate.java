package app.telemetry;

import android.os.SystemClock;

public class RecentEventGate {
    private static Long lastMarkTime = -1L;

    public static void markNow() {
        // elapsedRealtime() is monotonic and unaffected by wall-clock changes
        lastMarkTime = SystemClock.elapsedRealtime();
    }

    public static boolean isRecent() {
        long now = SystemClock.elapsedRealtime();
        long diffSeconds = (now - lastMarkTime);
        // marked within the last 30 seconds
        return diffSeconds < 30 * 1000;
    }
}
