package app.telemetry;

import kotlin.TuplesKt;

public final class EventTracker10 {
    private EventTracker10() {
    }

    public final void logEventWithParam(String value) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), value));
    }

    public final void logEvent() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void logEventWithParams(String type, String value) {
        Preconditions2.checkParameterIsNotNull(type, StringDecryptor.decode(""));
        Preconditions2.checkParameterIsNotNull(value, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), type), TuplesKt.to(StringDecryptor.decode(""), value));
    }

    public final void logClick() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void logShow() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void logStop() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void logStart() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void logPause() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void logResume() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public static final EventTracker10 INSTANCE = new EventTracker10();
}
