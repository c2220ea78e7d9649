/*
 * Reports page-level analytics events through the shared EventLogger5. Entering and leaving send
 * bare events, while name, search, tag and flag each send one event with a single key-value
 * parameter.
 */
package app.telemetry;

import kotlin.TuplesKt;

public final class PageLogger {
    public static final PageLogger INSTANCE = new PageLogger();

    private PageLogger() {
    }

    public static final void logName(String name) {
        // The parameter is built as a pair with TuplesKt.to, and the caller's value is passed
        // through unchanged.
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), name));
    }

    public static final void logEnter() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public static final void logSearch(String query) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), query));
    }

    public static final void logTag(String tag) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), tag));
    }

    public static final void logFlag(boolean enabled) {
        // The boolean is boxed so it fits the same pair form as the string parameters.
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), Boolean.valueOf(enabled)));
    }

    public static final void logLeave() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }
}
