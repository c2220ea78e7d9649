package app.telemetry;

public final class PageLogger {
    public static final PageLogger INSTANCE = new PageLogger();

    private PageLogger() {
    }

    public final void logName(String name) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), name));
    }

    public final void logEnter() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void logSearch(String query) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), query));
    }

    public final void logTag(String tag) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), tag));
    }

    public final void logFlag(boolean enabled) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), Boolean.valueOf(enabled)));
    }

    public final void logLeave() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }
}
