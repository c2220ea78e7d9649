package app.telemetry;

import android.os.SystemClock;

/**
 * Counts the app's pages coming to the front for the anti-cheat monitor, with the time of the last one.
 */
final class PageResumeTracker {
    private static final PageResumeTracker INSTANCE = new PageResumeTracker();

    private int resumeCount;
    private long lastResumedAt;

    static PageResumeTracker getInstance() {
        return INSTANCE;
    }

    synchronized void onPageResumed() {
        resumeCount++;
        lastResumedAt = SystemClock.elapsedRealtime();
    }
}
