package app.telemetry;

public final class TopicTracker {
    public static final String EVENT_KEY_ONE = StringFog.decrypt("");
    public static final String EVENT_KEY_TWO = StringFog.decrypt("");
    public static final String EVENT_KEY_THREE = StringFog.decrypt("");
    public static final String EVENT_KEY_FOUR = StringFog.decrypt("");
    public static final String EVENT_KEY_FIVE = StringFog.decrypt("");
    public static final TopicTracker INSTANCE;

    public final void trackFlaggedEvent(String k, boolean flag) {
        EventLogger.INSTANCE.logEventWithParams(StringFog.decrypt(""), EventParam.to(StringFog.decrypt(""), k), EventParam.to(StringFog.decrypt(""), flag));
    }

    public final void trackSimple() {
        EventLogger.INSTANCE.logEvent(StringFog.decrypt(""));
    }

    public final void trackFlaggedEventAlt(String k, boolean flag) {
        EventLogger.INSTANCE.logEventWithParams(StringFog.decrypt(""), EventParam.to(StringFog.decrypt(""), k), EventParam.to(StringFog.decrypt(""), flag));
    }

    public final void trackBoolean(boolean flag) {
        EventLogger.INSTANCE.logEventWithParams(StringFog.decrypt(""), EventParam.to(StringFog.decrypt(""), flag));
    }

    public final void trackString(String k) {
        EventLogger.INSTANCE.logEventWithParams(StringFog.decrypt(""), EventParam.to(StringFog.decrypt(""), k));
    }

    public final void trackSimpleAlt() {
        EventLogger.INSTANCE.logEvent(StringFog.decrypt(""));
    }

    private TopicTracker() {
    }

    static {
        TopicTracker instance = new TopicTracker();
        INSTANCE = instance;
    }
}
