package app.telemetry;

/**
 * Whether the wish lamp's cached task list (saved at a time stamp) is out of date: it holds for the day it was saved.
 * No file of the source declares it.
 */
public final class CacheTimeChecker {
    public static final CacheTimeChecker INSTANCE = new CacheTimeChecker();

    private CacheTimeChecker() {
    }

    public final boolean isExpired(long timestamp) {
        return !DateUtil.INSTANCE.isToday(timestamp);
    }
}
