/*
 * Stateless singleton that turns short calls into analytics events by forwarding to
 * EventLogger5.INSTANCE. Each method decodes an event name with StringDecryptor.decode, and
 * decodes one key for every value passed in. Each value is paired with its key through
 * TuplesKt.to, which builds a Kotlin Pair. The methods with no parameters call EventLogger5's
 * plain logEvent, while every other method calls logEventWithParams with one, two or three pairs.
 */
package app.telemetry;

import kotlin.TuplesKt;

public final class EventLogger8 {
    /**
     * Callers reach the only instance through this field, since the private constructor prevents
     * any other from being made.
     */
    public static final EventLogger8 instance = new EventLogger8();

    private EventLogger8() {
    }

    public final void logEvent(String value) {
        // The event name and the parameter key both come from decode, and the caller's value is
        // placed unchanged as the Pair's second element.
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), value));
    }

    /**
     * Pairs are passed in argument order, so p1's pair comes before p2's in the varargs list given
     * to logEventWithParams.
     */
    public final void logEventWithTwoParams(String p1, String p2) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), p1), TuplesKt.to(StringDecryptor.decode(""), p2));
    }

    /**
     * Three key/value pairs are passed, in the order p1, p2, p3.
     */
    public final void logEventWithThreeParams(String p1, String p2, String p3) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), p1), TuplesKt.to(StringDecryptor.decode(""), p2), TuplesKt.to(StringDecryptor.decode(""), p3));
    }

    public final void logNamedEvent(String value) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), value));
    }

    /**
     * With no values to attach, this uses logEvent instead of logEventWithParams, so only the
     * decoded name is sent.
     */
    public final void logBareEvent() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void logTaggedEvent(String value) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), value));
    }

    /**
     * Like logEventWithThreeParams, this sends three pairs in argument order under one decoded
     * event name.
     */
    public final void logNamedEventWithThreeParams(String p1, String p2, String p3) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), p1), TuplesKt.to(StringDecryptor.decode(""), p2), TuplesKt.to(StringDecryptor.decode(""), p3));
    }

    /**
     * Sends only a decoded name, with no parameter pairs.
     */
    public final void logNamedBareEvent() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void logNamedEventWithTwoParams(String p1, String p2) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), p1), TuplesKt.to(StringDecryptor.decode(""), p2));
    }

    public final void logTaggedBareEvent() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    /**
     * Two pairs are sent in argument order, p1 first.
     */
    public final void logTaggedEventWithTwoParams(String p1, String p2) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), p1), TuplesKt.to(StringDecryptor.decode(""), p2));
    }

    public final void logTaggedEventWithThreeParams(String p1, String p2, String p3) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), p1), TuplesKt.to(StringDecryptor.decode(""), p2), TuplesKt.to(StringDecryptor.decode(""), p3));
    }

    public final void logSecondaryEvent(String value) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), value));
    }

    /**
     * Sends one pair whose key is decoded and whose value is the caller's string.
     */
    public final void logUntaggedEvent(String value) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), value));
    }

    public final void logTertiaryEvent(String value) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), value));
    }
}
