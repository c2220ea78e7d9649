package app.telemetry;

import kotlin.TuplesKt;

public final class PageLogger {
    public static final PageLogger INSTANCE = new PageLogger();

    private PageLogger() {
    }

    public final void logName(String name) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), name));
    }

    public final void logEnter() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void logSearch(String query) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), query));
    }

    public final void logTag(String tag) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), tag));
    }

    public final void logFlag(boolean enabled) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), Boolean.valueOf(enabled)));
    }

    public final void logLeave() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }
}
