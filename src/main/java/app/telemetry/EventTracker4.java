/*
 * A singleton wrapper of fixed telemetry calls. Each method forwards one event name to
 * EventLogger5.INSTANCE, either on its own through logEvent or with name/value pairs built by
 * TuplesKt.to through logEventWithParams. Event and parameter names are produced by
 * StringDecryptor.decode on every call, so nothing is cached between calls. The class keeps no
 * mutable state.
 */
package app.telemetry;

import kotlin.TuplesKt;

public final class EventTracker4 {
    /**
     * The five public keys are decoded once, during class initialisation, unlike the names decoded
     * inside each method below.
     */
    public static final String EVENT_KEY_ONE = StringDecryptor.decode("");
    public static final String EVENT_KEY_TWO = StringDecryptor.decode("");
    public static final String EVENT_KEY_THREE = StringDecryptor.decode("");
    public static final String EVENT_KEY_FOUR = StringDecryptor.decode("");
    public static final String EVENT_KEY_FIVE = StringDecryptor.decode("");
    /**
     * Single shared instance; the private constructor stops other code from creating more.
     */
    public static final EventTracker4 INSTANCE = new EventTracker4();

    private EventTracker4() {
    }

    /**
     * Sends four parameters in a fixed order; the nullable Integer arguments are paired as given,
     * without unboxing.
     */
    public final void logMixed(Integer firstValue, String firstText, Integer secondValue, String secondText) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), firstValue), TuplesKt.to(StringDecryptor.decode(""), firstText), TuplesKt.to(StringDecryptor.decode(""), secondValue), TuplesKt.to(StringDecryptor.decode(""), secondText));
    }

    public final void logLabel(String label) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), label));
    }

    /**
     * The int is boxed with Integer.valueOf because each pair holds object values.
     */
    public final void logLevel(int level) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), Integer.valueOf(level)));
    }

    public final void logRate(String rate) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), rate));
    }

    public final void logSource(String source) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), source));
    }

    /**
     * A parameterless event, sent through logEvent rather than logEventWithParams.
     */
    public final void logOpen() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void logResult(String result) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), result));
    }

    public final void logName(String name) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), name));
    }

    public final void logTarget(String target) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), target));
    }

    /**
     * Like logOpen, this sends a bare event with no parameters.
     */
    public final void logStart() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void logStop() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void logScore(int score) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), Integer.valueOf(score)));
    }

    public final void logTag(String tag) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), tag));
    }

    public final void logType(String type) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), type));
    }

    public final void logDetail(String detail) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), detail));
    }

    public final void logState(String state) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), state));
    }

    /**
     * The count is boxed like the level in logLevel before it is paired with its decoded key.
     */
    public final void logCount(int count) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), Integer.valueOf(count)));
    }

    public final void logAction(String action) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), action));
    }

    public final void logScreen(String screen) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), screen));
    }

    public final void logReason(String reason) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), reason));
    }
}
