/*
 * Singleton front for analytics in which each method sends one event to
 * EventLogger5.INSTANCE.logEventWithParams. The event name comes from a StringDecryptor.decode
 * result, and the caller's string is attached as one EventParam (two for trackEventPair). The
 * instance is built in the static block and the constructor is private, so callers go through
 * instance.
 */
package app.telemetry;

public final class AnalyticsTracker4 {
    public static final AnalyticsTracker4 instance;
    public static final String category = StringDecryptor.decode("");

    private AnalyticsTracker4() {
    }

    static {
        AnalyticsTracker4 tracker = new AnalyticsTracker4();
        instance = tracker;
    }

    /**
     * eventName goes to the logger without a Preconditions2 check, while the other four methods
     * pass their arguments through checkParameterNotNull first.
     */
    public final void trackEvent(String eventName) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(StringDecryptor.decode(""), eventName)
        );
    }

    public final void trackScreen(String screenName) {
        Preconditions2.checkParameterNotNull(screenName, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(StringDecryptor.decode(""), screenName)
        );
    }

    public final void trackEventPair(String eventName, String eventValue) {
        Preconditions2.checkParameterNotNull(eventName, StringDecryptor.decode(""));
        Preconditions2.checkParameterNotNull(eventValue, StringDecryptor.decode(""));
        // Both values go in a single logger call as two EventParams, the name first and the value
        // second.
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), eventName), EventParam.of(StringDecryptor.decode(""), eventValue));
    }

    public final void trackClick(String clickTarget) {
        Preconditions2.checkParameterNotNull(clickTarget, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(StringDecryptor.decode(""), clickTarget)
        );
    }

    public final void trackView(String viewName) {
        Preconditions2.checkParameterNotNull(viewName, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(StringDecryptor.decode(""), viewName)
        );
    }
}
