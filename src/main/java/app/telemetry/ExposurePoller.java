/*
 * Polls one tracked view about once a second on the view's own message queue. Each run measures
 * which views overlap it and whether it is visible, feeds that to its ExposureTracker, and posts a
 * fresh poller. The chain ends when the view has been collected or the tracker is no longer
 * running.
 */
package app.telemetry;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ExposurePoller implements Runnable {

    /**
     * The weak reference keeps a pending poll from holding the view in memory; once the view is
     * gone, the chain stops silently.
     */
    private WeakReference<View> viewRef;
    private ExposureTracker tracker;

    ExposurePoller(View view, ExposureTracker tracker) {
        this.viewRef = new WeakReference<>(view);
        this.tracker = tracker;
    }

    @Override
    public void run() {
        View targetView = viewRef.get();
        if (targetView == null) {
            return;
        }
        // This reads tracker.running, which release clears. After release, the next poll posts
        // nothing further.
        if (tracker.running) {
            // Calculate visibility on each poll interval
            ArrayList<ViewSnapshot> topViews = ViewExposure.findOverlappingViews(targetView);
            boolean nowVisible = ViewExposure.isViewVisible(targetView);
            tracker.update(targetView, nowVisible, topViews);
            // Schedule another poll
            long delay = 1000L;
            // The delay is 1000 ms after this run finishes, so the real period drifts by the time
            // spent measuring.
            targetView.postDelayed(new ExposurePoller(targetView, tracker), delay);
        }
    }
}
