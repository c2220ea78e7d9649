/*
 * A stateless singleton that turns app events into calls on EventLogger5.INSTANCE. Each method
 * builds the event name and every parameter key with StringDecryptor.decode on each call, so
 * nothing is cached. It pairs each key with a caller argument through Kotlin's TuplesKt.to, which
 * makes a kotlin.Pair. The methods share no state and need no call order, and each one passes its
 * arguments through unchanged. Only reportCheckedEvent checks an argument before logging.
 */
package app.telemetry;

import kotlin.TuplesKt;

public final class EventReporter5 {

    /**
     * The one shared instance; the private constructor below keeps callers from making others, so
     * every report goes through EventReporter5.INSTANCE.
     */
    public static final EventReporter5 INSTANCE = new EventReporter5();

    private EventReporter5() {
    }

    /**
     * Uses logEvent rather than logEventWithParams, so the event carries a name and no key-value
     * pairs.
     */
    public final void reportEvent() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    /**
     * Pairs are passed in argument order, currencyType, amount, then tab, each under its own
     * decoded key.
     */
    public final void reportEventTriple(String currencyType, String amount, String tab) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), currencyType),
                TuplesKt.to(StringDecryptor.decode(""), amount),
                TuplesKt.to(StringDecryptor.decode(""), tab)
        );
    }

    /**
     * Five pairs in order param1 to param5; the key for each comes from its own decode call.
     */
    public final void reportEventQuint(String param1, String param2, String param3, String param4, String param5) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), param1),
                TuplesKt.to(StringDecryptor.decode(""), param2),
                TuplesKt.to(StringDecryptor.decode(""), param3),
                TuplesKt.to(StringDecryptor.decode(""), param4),
                TuplesKt.to(StringDecryptor.decode(""), param5)
        );
    }

    /**
     * Same three-argument shape as reportEventTriple, with its own decode calls for the name and
     * keys.
     */
    public final void reportLabeledEvent(String currencyType, String amount, String tab) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), currencyType),
                TuplesKt.to(StringDecryptor.decode(""), amount),
                TuplesKt.to(StringDecryptor.decode(""), tab)
        );
    }

    /**
     * One key-value pair, whose value is task.
     */
    public final void reportNamedEvent(String task) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), task)
        );
    }

    /**
     * Three pairs in the order type, times, tab.
     */
    public final void reportStartEvent(String type, String times, String tab) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), type),
                TuplesKt.to(StringDecryptor.decode(""), times),
                TuplesKt.to(StringDecryptor.decode(""), tab)
        );
    }

    /**
     * Three pairs in the order type, rewardType, multiplier.
     */
    public final void reportEndEvent(String type, String rewardType, String multiplier) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), type),
                TuplesKt.to(StringDecryptor.decode(""), rewardType),
                TuplesKt.to(StringDecryptor.decode(""), multiplier)
        );
    }

    public final void reportSingleLabel(String tab) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), tab)
        );
    }

    /**
     * A second event with no parameters, sent through logEvent like reportEvent.
     */
    public final void reportDefaultEvent() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void reportCheckedEvent(String placementName) {
        // This null check runs before the event or its pairs are built, and it is the only
        // argument check in this class.
        Preconditions2.requireNonNullArg(placementName, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), placementName)
        );
    }

    /**
     * One pair, whose value is taskName.
     */
    public final void reportEndSingle(String taskName) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), taskName)
        );
    }

    public final void reportEventPair(String type, String channel) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), type),
                TuplesKt.to(StringDecryptor.decode(""), channel)
        );
    }

    /**
     * newValue stays an Integer and may be null; it goes into the pair as-is with no conversion to
     * String, so logEventWithParams takes pairs whose values are not all strings.
     */
    public final void reportEventValue(String type, Integer newValue) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), type),
                TuplesKt.to(StringDecryptor.decode(""), newValue)
        );
    }

    public final void reportLabeledPair(String type, String rewardType) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), type),
                TuplesKt.to(StringDecryptor.decode(""), rewardType)
        );
    }

    /**
     * Two pairs in the order logoutSource, switchSource.
     */
    public final void reportStartPair(String logoutSource, String switchSource) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), logoutSource),
                TuplesKt.to(StringDecryptor.decode(""), switchSource)
        );
    }

    /**
     * One pair, whose value is featureName.
     */
    public final void reportOpenEvent(String featureName) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), featureName)
        );
    }

    /**
     * Same shape as reportOpenEvent, with its own decode calls for the event name and key.
     */
    public final void reportCloseEvent(String featureName) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), featureName)
        );
    }

    /**
     * A third event with no parameters, sent through logEvent.
     */
    public final void reportStartDefault() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    /**
     * Two pairs in the order guideName, guideStep.
     */
    public final void reportEndPair(String guideName, String guideStep) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), guideName),
                TuplesKt.to(StringDecryptor.decode(""), guideStep)
        );
    }

}
