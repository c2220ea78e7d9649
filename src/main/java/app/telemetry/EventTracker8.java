/*
 * Gives EventLogger5 a static front: each method checks its arguments, then forwards one event
 * that carries two named parameters, either two strings or a string and a boolean.
 */
package app.telemetry;

import kotlin.TuplesKt;

public final class EventTracker8 {
    public static final EventTracker8 INSTANCE = new EventTracker8();

    private EventTracker8() {
    }

    public static final void logEvent(String statName, String subName) {
        Checks.requireParam(statName, StringDecryptor.decode(""));
        Checks.requireParam(subName, StringDecryptor.decode(""));
        // Both parameters are sent as key-value pairs built with TuplesKt.to, with statName first
        // and subName second.
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), statName), TuplesKt.to(StringDecryptor.decode(""), subName));
    }

    public static final void logEvent(String statName, boolean flag) {
        Checks.requireParam(statName, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), statName), TuplesKt.to(StringDecryptor.decode(""), Boolean.valueOf(flag)));
    }

    public static final void setUserFlag(String flagName, boolean isOn) {
        Checks.requireParam(flagName, StringDecryptor.decode(""));
        // Sends the flag name and its on/off state as one event through the same logger used by
        // the boolean logEvent.
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), flagName), TuplesKt.to(StringDecryptor.decode(""), Boolean.valueOf(isOn)));
    }
}
