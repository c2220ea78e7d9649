/*
 * Logs ticket-related analytics events through EventLogger5's singleton. Each method sends one
 * event with zero, one or three named string parameters, built as Kotlin pairs.
 */
package app.telemetry;

import kotlin.TuplesKt;

public final class TicketTracker {
    public static final TicketTracker INSTANCE = new TicketTracker();

    private TicketTracker() {
    }

    public final void trackClose() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void trackShow() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    /**
     * Sends the three values as separate named parameters, keeping the order of the arguments.
     */
    public final void trackEventWithParams(String str, String st, String sec) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), str), TuplesKt.to(StringDecryptor.decode(""), st), TuplesKt.to(StringDecryptor.decode(""), sec));
    }

    /**
     * The FuliTicketResultDialog back-press path calls this method with one value.
     */
    public final void trackEvent(String str) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), str));
    }
}
