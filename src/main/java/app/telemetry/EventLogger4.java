package app.telemetry;

import kotlin.TuplesKt;

/**
 * Pre-defined events.
 */
public final class EventLogger4 {
    public static final EventLogger4 INSTANCE = new EventLogger4();

    private EventLogger4() {
    }

    public final void report(String first, String second, Integer number, String third) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), first),
                TuplesKt.to(StringDecryptor.decode(""), second),
                TuplesKt.to(StringDecryptor.decode(""), number),
                TuplesKt.to(StringDecryptor.decode(""), third));
    }

    public final void reportFlag(Boolean flag, String text) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), flag),
                TuplesKt.to(StringDecryptor.decode(""), text));
    }

    public final void report(String text) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), text));
    }

    public final void reportPair(String first, String second) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), first),
                TuplesKt.to(StringDecryptor.decode(""), second));
    }

    public final void reportCounted(String first, String second, Integer number) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), first),
                TuplesKt.to(StringDecryptor.decode(""), second),
                TuplesKt.to(StringDecryptor.decode(""), number));
    }

    public final void reportCount(String first, String second, Integer number) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), first),
                TuplesKt.to(StringDecryptor.decode(""), second),
                TuplesKt.to(StringDecryptor.decode(""), number));
    }

    public final void ping() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void flush() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void reportText(String text) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), text));
    }

    public final void reportTriple(String first, String second, String third) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), first),
                TuplesKt.to(StringDecryptor.decode(""), second),
                TuplesKt.to(StringDecryptor.decode(""), third));
    }

    public final void reportEmpty() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void reportLabel(String text) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), text));
    }

    public final void reportWithValue(String text, Integer number) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), text),
                TuplesKt.to(StringDecryptor.decode(""), number));
    }

    public final void reportWithValueLabel(String first, Integer number, String second) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), first),
                TuplesKt.to(StringDecryptor.decode(""), number),
                TuplesKt.to(StringDecryptor.decode(""), second));
    }

    public final void reportName(String text) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), text));
    }
}
