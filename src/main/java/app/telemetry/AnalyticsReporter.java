package app.telemetry;

public final class AnalyticsReporter {

    private AnalyticsReporter() {
    }

    public final void reportEvent() {
        EventLogger5 eventLogger5 = EventLogger5.INSTANCE;

        eventLogger5.logEvent(StringDecryptor.decode(""));
    }

    public final void reportEventWithValue(String str) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.pair(StringDecryptor.decode(""), str));
    }

    public final void reportPageEvent(String str) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.pair(StringDecryptor.decode(""), str));
    }

    public final void reportStatusEvent(String str) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.pair(StringDecryptor.decode(""), str));
    }

    public final void reportActionEvent(String str) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.pair(StringDecryptor.decode(""), str));
    }

    public final void reportViewEvent() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void reportClickEvent() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void reportShowEvent() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void reportCloseEvent() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void reportFlagAndCount(Boolean bool, Integer num) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.pair(StringDecryptor.decode(""), bool), EventParam.pair(StringDecryptor.decode(""), num));
    }

    public final void reportCountAndLabel(Integer num, String str) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.pair(StringDecryptor.decode(""), num), EventParam.pair(StringDecryptor.decode(""), str));
    }

    public static final AnalyticsReporter INSTANCE = new AnalyticsReporter();
}
