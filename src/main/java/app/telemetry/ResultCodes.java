package app.telemetry;

/**
 * Status codes of a download task as the downloader sets them: 0 idle, positive while it runs
 * (1, 2 starting ... 8), -2 paused, -1 failed, -3 done, -4 cancelled.
 */
public class ResultCodes {

    /** A running state. */
    public static boolean isPositiveCode(int code) {
        return code > 0;
    }

    /** A state the task stopped in (paused, failed, done, cancelled). */
    public static boolean isNegativeCode(int code) {
        return code < 0;
    }

    /** The task ended: failed, done or cancelled; a paused task is not finished. */
    public static boolean isFinished(int code) {
        return code < 0 && code != -2;
    }
}
