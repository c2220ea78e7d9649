package app.telemetry;

/**
 * 定制埋点接口
 */

public interface Tracker3 {


}
