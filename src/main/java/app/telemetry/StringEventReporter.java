/*
 * Singleton that sends events through EventLogger5. Four methods take no arguments and log a bare
 * event, and two take a String and log it as the single parameter of their event, paired with a
 * key through TuplesKt.to.
 */
package app.telemetry;

import kotlin.TuplesKt;

public final class StringEventReporter {
    public static final StringEventReporter INSTANCE = new StringEventReporter();

    private StringEventReporter() {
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

    public final void reportExtraEvent() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    /**
     * str goes into the pair as given with no null check, so a null is passed on to the logger;
     * reportNamedString treats its argument the same way.
     */
    public final void reportStringValue(String str) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), str));
    }

    public final void reportNamedString(String str) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), str));
    }
}
