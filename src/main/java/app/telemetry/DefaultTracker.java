package app.telemetry;

/**
 * 默认埋点
 */
public final class DefaultTracker implements Tracker3 {

}
