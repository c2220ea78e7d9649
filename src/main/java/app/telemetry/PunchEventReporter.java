/*
 * A singleton wrapper over EventLogger5 for punch analytics. Every reporting method builds its
 * event name and parameter keys from StringDecryptor.decode at call time, pairs each argument with
 * a key through Kotlin's TuplesKt.to, and passes the pairs in argument order to
 * logEventWithParams. The parameterless methods call logEvent with only a name. int and boolean
 * arguments are boxed to Integer and Boolean; String arguments go through as Object with no null
 * checks. No state is kept between calls, so call order within this class does not matter.
 */
package app.telemetry;

import kotlin.TuplesKt;

/**
 * Reports analytics events with key-value event parameters.
 */
public final class PunchEventReporter {

    /**
     * The private constructor makes INSTANCE the only instance, so callers reach every method
     * through it.
     */
    private PunchEventReporter() {
    }

    public static final PunchEventReporter INSTANCE = new PunchEventReporter();

    // ==================== 事件上报接口 ====================

    public final void reportEvent(String param) {
        // The one String argument becomes the event's single parameter value.
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), (Object) param));
    }

    /**
     * Two String pairs are sent: param first, then key2.
     */
    public final void reportEventWithValue(String param, String key2) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), (Object) param),
                TuplesKt.to(StringDecryptor.decode(""), (Object) key2));
    }

    /**
     * Five pairs are sent: two Strings, then the two ints as boxed Integers, then param2.
     */
    public final void reportEventWithCounts(String param, String key, int intVal1, int intVal2, String param2) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), (Object) param),
                TuplesKt.to(StringDecryptor.decode(""), (Object) key),
                TuplesKt.to(StringDecryptor.decode(""), Integer.valueOf(intVal1)),
                TuplesKt.to(StringDecryptor.decode(""), Integer.valueOf(intVal2)),
                TuplesKt.to(StringDecryptor.decode(""), (Object) param2));
    }

    /**
     * Three String pairs are sent in argument order.
     */
    public final void reportEventWithTwoValues(String param, String key, String param2) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), (Object) param),
                TuplesKt.to(StringDecryptor.decode(""), (Object) key),
                TuplesKt.to(StringDecryptor.decode(""), (Object) param2));
    }

    /**
     * param is followed by intStart and intEnd as boxed Integers; the code does not check that
     * start is at most end.
     */
    public final void reportEventWithRange(String param, int intStart, int intEnd) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), (Object) param),
                TuplesKt.to(StringDecryptor.decode(""), Integer.valueOf(intStart)),
                TuplesKt.to(StringDecryptor.decode(""), Integer.valueOf(intEnd)));
    }

    /**
     * Its String is the event's only parameter.
     */
    public final void reportScreen(String param) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), (Object) param));
    }

    /**
     * The clicked item is passed as a single String pair.
     */
    public final void reportClick(String param) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), (Object) param));
    }

    /**
     * It sends one String pair, the same shape as reportClick.
     */
    public final void reportExposure(String param) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), (Object) param));
    }

    /**
     * The duration arrives as a String and is logged as that String, not as a number.
     */
    public final void reportDuration(String param) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), (Object) param));
    }

    // 按掩码补默认参数：未传 key 为 null，未传 param2 为默认值
    public static void reportEventWithThreeValuesWithDefaults(PunchEventReporter reporter, String param, String key,
                                                              String param2, int mask, Object marker) {
        // Bit 1 (value 2) marks key as not supplied and replaces it with null. Bit 0 is never
        // checked, so param is always used as passed.
        if ((mask & 2) != 0) {
            key = null;
        }
        // Bit 2 (value 4) swaps param2 for a decoded default. For example, mask 6 sends param,
        // null and that default, and mask 0 sends all three as given.
        if ((mask & 4) != 0) {
            param2 = StringDecryptor.decode("");
        }
        // marker is never read. A null key is passed on and becomes a pair with a null value.
        reporter.reportEventWithThreeValues(param, key, param2);
    }

    /**
     * It can be called directly or through the mask helper, so key may be null here.
     */
    public final void reportEventWithThreeValues(String param, String key, String param2) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), (Object) param),
                TuplesKt.to(StringDecryptor.decode(""), (Object) key),
                TuplesKt.to(StringDecryptor.decode(""), (Object) param2));
    }

    /**
     * Two String pairs are sent in argument order.
     */
    public final void reportEventPair(String param, String key) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), (Object) param),
                TuplesKt.to(StringDecryptor.decode(""), (Object) key));
    }

    /**
     * Five pairs are sent: two Strings followed by three ints boxed as Integers.
     */
    public final void reportEventWithCountsThree(String param, String key, int intVal1, int intVal2, int intVal3) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), (Object) param),
                TuplesKt.to(StringDecryptor.decode(""), (Object) key),
                TuplesKt.to(StringDecryptor.decode(""), Integer.valueOf(intVal1)),
                TuplesKt.to(StringDecryptor.decode(""), Integer.valueOf(intVal2)),
                TuplesKt.to(StringDecryptor.decode(""), Integer.valueOf(intVal3)));
    }

    /**
     * It has no parameters: only a decoded event name goes to logEvent.
     */
    public final void reportStop() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    /**
     * Like reportStop, it logs a bare event name with no pairs.
     */
    public final void reportStart() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    /**
     * It logs a bare event name through logEvent.
     */
    public final void reportPause() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    /**
     * param and key are sent as two String pairs.
     */
    public final void reportPairOfValues(String param, String key) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), (Object) param),
                TuplesKt.to(StringDecryptor.decode(""), (Object) key));
    }

    /**
     * Three String pairs are sent, in the order param, key, param2.
     */
    public final void reportTripleLabel(String param, String key, String param2) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), (Object) param),
                TuplesKt.to(StringDecryptor.decode(""), (Object) key),
                TuplesKt.to(StringDecryptor.decode(""), (Object) param2));
    }

    /**
     * It logs a parameterless event through logEvent.
     */
    public final void reportFinish() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    /**
     * The outcome is given as two String pairs.
     */
    public final void reportOutcome(String param, String key) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), (Object) param),
                TuplesKt.to(StringDecryptor.decode(""), (Object) key));
    }

    /**
     * It logs a bare event name.
     */
    public final void reportResume() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    /**
     * The action is described by two String pairs, param then key.
     */
    public final void reportAction(String param, String key) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), (Object) param),
                TuplesKt.to(StringDecryptor.decode(""), (Object) key));
    }

    /**
     * The error is passed as a single String value, not as a Throwable.
     */
    public final void reportError(String param) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), (Object) param));
    }

    /**
     * It logs a parameterless event.
     */
    public final void reportReset() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    /**
     * The failure is sent as one String pair.
     */
    public final void reportFailure(String param) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), (Object) param));
    }

    /**
     * The metric value is a String here, not a number.
     */
    public final void reportMetric(String param, String key) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), (Object) param),
                TuplesKt.to(StringDecryptor.decode(""), (Object) key));
    }

    /**
     * It sends one String pair.
     */
    public final void reportWarning(String param) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), (Object) param));
    }

    /**
     * It sends one String pair.
     */
    public final void reportTrace(String param) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), (Object) param));
    }

    /**
     * It sends one String pair.
     */
    public final void reportInfo(String param) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), (Object) param));
    }

    /**
     * The search input is logged as a single String pair.
     */
    public final void reportSearch(String param) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), (Object) param));
    }

    /**
     * It sends one String pair.
     */
    public final void reportNotice(String param) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), (Object) param));
    }

    /**
     * It sends one String pair.
     */
    public final void reportLabel(String param) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), (Object) param));
    }

    /**
     * It sends one String pair.
     */
    public final void reportTag(String param) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), (Object) param));
    }

    /**
     * It sends one String pair.
     */
    public final void reportMessage(String param) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), (Object) param));
    }

    /**
     * Four String pairs are sent in argument order.
     */
    public final void reportQuad(String param, String key, String param2, String key3) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), (Object) param),
                TuplesKt.to(StringDecryptor.decode(""), (Object) key),
                TuplesKt.to(StringDecryptor.decode(""), (Object) param2),
                TuplesKt.to(StringDecryptor.decode(""), (Object) key3));
    }

    /**
     * Two Strings are followed by the flag, boxed as Boolean.
     */
    public final void reportFlagged(String param, String key, boolean flag) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), (Object) param),
                TuplesKt.to(StringDecryptor.decode(""), (Object) key),
                TuplesKt.to(StringDecryptor.decode(""), Boolean.valueOf(flag)));
    }

    /**
     * One String is followed by the flag as a boxed Boolean.
     */
    public final void reportFlag(String param, boolean flag) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), (Object) param),
                TuplesKt.to(StringDecryptor.decode(""), Boolean.valueOf(flag)));
    }

    /**
     * The only parameter is the int, boxed to Integer.
     */
    public final void reportCode(int value) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), Integer.valueOf(value)));
    }
}
