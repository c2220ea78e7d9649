/*
 * A lazily created singleton holding the current tracker, which starts as a DefaultTracker and can
 * be replaced through setTracker.
 */
package app.telemetry;

/**
 * 埋点追踪管理
 */

public class TrackerManager {

    private Tracker3 tracker = new DefaultTracker();

    static class InstanceHolder {
        private static TrackerManager instance = new TrackerManager();
    }

    public static TrackerManager getInstance() {
        return InstanceHolder.instance;
    }

    private TrackerManager() {

    }

    public void setTracker(Tracker3 tracker) {
        this.tracker = tracker;
    }


}
