/*
 * Singleton that sends events through EventLogger5. Three methods log a bare event with no
 * parameters, and two log a single key-value pair built with TuplesKt.to, one holding a String and
 * one an Integer.
 */
package app.telemetry;

import kotlin.TuplesKt;

public final class IntEventReporter {
    public static final IntEventReporter INSTANCE = new IntEventReporter();

    private IntEventReporter() {
    }

    public final void reportDefaultEvent() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }
    public final void reportAlternateEvent() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }
    public final void reportFallbackEvent() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }
    public final void reportStringValue(String str) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), str));
    }

    /**
     * num is boxed, so a null is handed on unchanged as the pair's value.
     */
    public final void reportIntValue(Integer num) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), num));
    }
}
