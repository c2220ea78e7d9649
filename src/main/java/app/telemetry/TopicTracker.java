/*
 * Singleton that sends analytics events through EventLogger5: two methods log a bare event name,
 * and the others attach a string key, a boolean flag, or both, as named parameters built with
 * TuplesKt.to. The names used inside the methods are decoded on each call, while the five
 * EVENT_KEY constants are decoded once during class initialization.
 */
package app.telemetry;

import kotlin.TuplesKt;

public final class TopicTracker {
    public static final String EVENT_KEY_ONE = StringDecryptor.decode("");
    public static final String EVENT_KEY_TWO = StringDecryptor.decode("");
    public static final String EVENT_KEY_THREE = StringDecryptor.decode("");
    public static final String EVENT_KEY_FOUR = StringDecryptor.decode("");
    public static final String EVENT_KEY_FIVE = StringDecryptor.decode("");
    public static final TopicTracker INSTANCE;

    public final void trackFlaggedEvent(String k, boolean flag) {
        // Each parameter is a (name, value) pair; the boolean flag is boxed into its pair.
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), k), TuplesKt.to(StringDecryptor.decode(""), flag));
    }

    public final void trackSimple() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void trackFlaggedEventAlt(String k, boolean flag) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), k), TuplesKt.to(StringDecryptor.decode(""), flag));
    }

    public final void trackBoolean(boolean flag) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), flag));
    }

    public final void trackString(String k) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), k));
    }

    public final void trackSimpleAlt() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    private TopicTracker() {
    }

    static {
        TopicTracker instance = new TopicTracker();
        INSTANCE = instance;
    }
}
