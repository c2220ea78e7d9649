/*
 * Single-method contract through which callers obtain an UpgradeConfig tracker.
 */
package app.telemetry;

public interface TrackerProvider {
	UpgradeConfig getTracker();
}
