/*
 * Measures how long a view was exposed on screen and the largest visible percentage it reached.
 * create builds a tracker and adds it to a static registry, startTracking begins the one-second
 * poll chain, and each poll calls update. update adds elapsed time to the visible or hidden total,
 * then records the latest state. release ends polling, removes the tracker from the registry and
 * closes the last interval. setAllPaused reaches every registered tracker at once, for example
 * when the app goes to the background.
 */
package app.telemetry;

import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class ExposureTracker {

    public static final String TAG = StringDecryptor.decode("");
    /**
     * Static registry used by setAllPaused. Entries stay here until release is called.
     */
    private static ArrayList<ExposureTracker> instances = new ArrayList<>();

    private int id;
    private String name;
    private String key;
    private String token;

    private boolean visible = true;
    private boolean everVisible = false;
    private boolean paused = false;
    /**
     * Last recorded visible percentage. It starts at 100, so a first reading of 100 or 99 is not
     * seen as a change.
     */
    private int ratio = 100;
    private HashSet<Integer> ratios = new HashSet<>();

    boolean running = false;
    boolean stopped = false;

    private long lastTickMs = 0;
    private long visibleTime = 0;
    private long hiddenTime = 0;

    private ExposureTracker(int id, String name, String key) {
        this.id = id;
        this.name = name;
        this.key = key;
        // The token is a hex digest over the id, the key and the current time, so two trackers
        // built with the same id and key still get different tokens.
        this.token = HexUtils.digestHex((this.id + StringDecryptor.decode("") + this.key + " " + System.currentTimeMillis()).getBytes());
    }

    public void startTracking(View view) {
        // The timing baseline starts here. Time between create and this call is never counted.
        this.lastTickMs = SystemClock.elapsedRealtime();
        this.running = true;
        if (view != null) {
            view.postDelayed(new ExposurePoller(view, this), 1000L);
        }
    }

    public void stop() {
        this.stopped = true;
    }

    /**
     * running is cleared first so a poll already queued stops its chain. Because stop runs before
     * accumulate, the final accumulate adds nothing and only resets the tick, so the interval
     * since the last poll is dropped.
     */
    public void release() {
        this.running = false;
        stop();
        instances.remove(this);
        this.accumulate();
    }

    public static void setAllPaused(boolean paused) {
        // Iterates over a copy, so a tracker released during the loop cannot disturb the
        // iteration.
        List<ExposureTracker> instances = snapshot();
        Iterator<ExposureTracker> iterator = instances.iterator();
        while (iterator.hasNext()) {
            ExposureTracker tracker = iterator.next();
            if (tracker != null) {
                tracker.setPaused(paused);
            }
        }
    }

    private void setPaused(boolean paused) {
        // Time up to now is added under the old pause state before the flag changes.
        this.accumulate();
        if (this.paused != paused) {
            this.paused = paused;
        }
    }

    void update(View view, boolean visible, ArrayList<ViewSnapshot> overlappingViews) {
        this.accumulate();

        if (visible) {
            this.everVisible = true;
        }

        if (this.visible != visible) {
            this.visible = visible;
            // Tracking ends at the first time a view goes from visible to hidden after having been
            // seen. A view that starts hidden is not released.
            if (everVisible && !visible) {
                release();
            }
        }

        if (this.visible) {
            int localRatio = ViewExposure.getVisiblePercent(view, overlappingViews);
            // Readings of 99 or 100 are always kept. Other readings are kept only when they differ
            // from the last recorded ratio by more than one point: from 100, a reading of 50 is
            // stored, and then 51 is ignored.
            if (localRatio >= 99) {
                ratios.add(localRatio);
            }
            if (Math.abs(localRatio - this.ratio) > 1) {
                this.ratio = localRatio;
                ratios.add(localRatio);
            }
        }
    }

    private void accumulate() {
        // & binds tighter than &&, so this reads as not stopped, visible, and both not paused and
        // ratio above zero. A visible, unpaused tracker at 0 percent adds to hidden time instead.
        boolean isVisible = !this.stopped && this.visible && !this.paused & this.ratio > 0;
        if (isVisible) {
            long current = SystemClock.elapsedRealtime();
            visibleTime += current - lastTickMs;
        } else {
            isVisible = !this.stopped && this.visible && !this.paused & this.ratio == 0;
            if (isVisible) {
                long current = SystemClock.elapsedRealtime();
                hiddenTime += current - lastTickMs;
            }
        }
        // The tick is reset on every call, including stopped or paused ones, so time spent in
        // those states is never counted later.
        lastTickMs = SystemClock.elapsedRealtime();
    }

    public int getMaxRatio() {
        if (ratios != null && ratios.size() > 0) {
            return Collections.max(ratios);
        }
        // -1 means no ratio has been recorded yet.
        return -1;
    }

    public Long getVisibleTime() {
        return visibleTime;
    }

    public Long getHiddenTime() {
        return hiddenTime;
    }

    public static ExposureTracker create(int id, String name, String key) {
        ExposureTracker tracker = new ExposureTracker(id, name, key);
        instances.add(tracker);
        return tracker;
    }

    private static List<ExposureTracker> snapshot() {
        return new ArrayList<>(instances);
    }
}
