/*
 * Static entry points that each build one analytics event and hand it to the shared EventLogger5
 * instance. Methods without arguments call logEvent with a decoded event name. The others wrap
 * each argument in an EventParam keyed by a decoded parameter name and call logEventWithParams,
 * passing the params in the same order as the method's arguments. Some methods first pass a String
 * argument to Preconditions2.checkNotNull, and sendText and sendUrlLike send the same value to two
 * logger calls. sendMapped runs its second argument through mapEventName before logging, and the
 * class keeps no mutable state, so this class imposes no order on its calls.
 */
package app.telemetry;

public final class AnalyticsEvents {
    /**
     * Single shared instance. Every method is static, and no code in this class reads INSTANCE, so
     * callers can ignore it.
     */
    public final static AnalyticsEvents INSTANCE = new AnalyticsEvents();
    /**
     * These public keys are decoded once, when the class is first initialised. The methods below
     * do not read them; each method decodes its own names inline on every call.
     */
    public static final String EVENT_KEY_1 = StringDecryptor.decode("");
    public static final String EVENT_KEY_2 = StringDecryptor.decode("");
    public static final String EVENT_KEY_3 = StringDecryptor.decode("");
    public static final String EVENT_KEY_4 = StringDecryptor.decode("");
    public static final String EVENT_KEY_5 = StringDecryptor.decode("");
    public static final String EVENT_KEY_6 = StringDecryptor.decode("");
    public static final String EVENT_KEY_7 = StringDecryptor.decode("");
    public static final String EVENT_KEY_8 = StringDecryptor.decode("");
    public static final String EVENT_KEY_9 = StringDecryptor.decode("");
    /**
     * This decoded string is separate from getVersion, which returns the fixed int 1 and does not
     * read this field.
     */
    public static final String version = StringDecryptor.decode("");

    /**
     * The constructor is private, so INSTANCE is the only object that can exist. Callers use the
     * static methods directly.
     */
    private AnalyticsEvents() {
    }

    /**
     * Logs an event that carries only a name. The name is decoded again on every call rather than
     * cached, so repeated calls repeat that work.
     */
    public static void sendSignal() {
        EventLogger5.INSTANCE.logEvent(
                StringDecryptor.decode("")
        );
    }

    /**
     * The boolean goes straight into EventParam.of and is not turned into text. The int-taking
     * sendIntText and sendCount turn their values into Strings first, so this parameter may reach
     * the logger with a different type.
     */
    public static void sendFlag(boolean status) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                )
        );
    }

    /**
     * A name-only event built the same way as sendSignal, with a single logEvent call and no
     * parameters.
     */
    public static void sendStop() {
        EventLogger5.INSTANCE.logEvent(
                StringDecryptor.decode("")
        );
    }

    /**
     * detail goes through Preconditions2.checkNotNull before either logging call runs. The same
     * value is then logged twice, under two separately decoded event names.
     */
    public static void sendText(String detail) {
        Preconditions2.checkNotNull(detail, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        detail
                )
        );
        // This is the second logging call for the same detail, made through logEventLowercaseKeys
        // instead of logEventWithParams. The two calls run one after the other, so one sendText
        // produces two logger calls, and if the first one throws, this one is never reached.
        EventLogger5.INSTANCE.logEventLowercaseKeys(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        detail
                )
        );
    }

    /**
     * x is turned into text with String.valueOf before it is wrapped; for example, 42 becomes
     * "42". status is wrapped without any null check, and the two params reach the logger in the
     * order x, then status.
     */
    public static void sendIntText(int x, String status) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        String.valueOf(x)
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                )
        );
    }

    /**
     * A name-only event with no parameters, built like sendSignal.
     */
    public static void sendPing() {
        EventLogger5.INSTANCE.logEvent(
                StringDecryptor.decode("")
        );
    }

    /**
     * A name-only event with no parameters, built like sendSignal.
     */
    public static void sendPong() {
        EventLogger5.INSTANCE.logEvent(
                StringDecryptor.decode("")
        );
    }

    /**
     * status is passed to Preconditions2.checkNotNull before the single logging call.
     */
    public static void sendLabel(String status) {
        Preconditions2.checkNotNull(status, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                )
        );
    }

    /**
     * The int is sent as text; for example, -7 becomes "-7". Any int value is accepted, so no
     * range check applies.
     */
    public static void sendCount(int x) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        String.valueOf(x)
                )
        );
    }

    /**
     * detail is checked with Preconditions2.checkNotNull, then logged as one param.
     */
    public static void sendName(String detail) {
        Preconditions2.checkNotNull(detail, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        detail
                )
        );
    }

    /**
     * Logs two params. The first has a fixed decoded value instead of a value from the caller. The
     * second passes step as an int without turning it into text, unlike sendCount.
     */
    public static void sendIndex(int step) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        StringDecryptor.decode("")
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        step
                )
        );
    }

    /**
     * Same two-param shape as sendIndex: a fixed decoded value first, then step passed as an int.
     */
    public static void sendLevel(int step) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        StringDecryptor.decode("")
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        step
                )
        );
    }

    /**
     * Same two-param shape as sendIndex: a fixed decoded value first, then the int step.
     */
    public static void sendRank(int step) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        StringDecryptor.decode("")
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        step
                )
        );
    }

    /**
     * headline is not null-checked here, so whatever the caller passes reaches EventParam.of as
     * given.
     */
    public static void sendTitle(String headline) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        headline
                )
        );
    }

    /**
     * Only body is checked with Preconditions2.checkNotNull. status is passed without a check, and
     * the params go in the order body, then status.
     */
    public static void sendPair(String body, String status) {
        Preconditions2.checkNotNull(body, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        body
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                )
        );
    }

    /**
     * Follows the same pattern as sendText. detail is checked once and then logged through
     * logEventWithParams, followed by logEventLowercaseKeys.
     */
    public static void sendUrlLike(String detail) {
        Preconditions2.checkNotNull(detail, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        detail
                )
        );
        // This is the second logger call with the same detail. It runs only after the first call
        // returns.
        EventLogger5.INSTANCE.logEventLowercaseKeys(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        detail
                )
        );
    }

    /**
     * Both ints are passed as ints, not as text, in the order x, then y. sendRangeAlt and
     * sendRangeBeta have the same shape.
     */
    public static void sendRange(int x, int y) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        x
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        y
                )
        );
    }

    /**
     * A name-only event with no parameters.
     */
    public static void sendEmpty() {
        EventLogger5.INSTANCE.logEvent(
                StringDecryptor.decode("")
        );
    }

    /**
     * Both arguments go through Preconditions2.checkNotNull, key before message, and both checks
     * run before anything is logged.
     */
    public static void sendTwo(String key, String message) {
        Preconditions2.checkNotNull(key, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(message, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        key
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        message
                )
        );
    }

    /**
     * A name-only event with no parameters.
     */
    public static void sendFinish() {
        EventLogger5.INSTANCE.logEvent(
                StringDecryptor.decode("")
        );
    }

    /**
     * Same shape as sendRange: two int params, x first.
     */
    public static void sendRangeAlt(int x, int y) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        x
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        y
                )
        );
    }

    /**
     * Same shape as sendRange: two int params, x first.
     */
    public static void sendRangeBeta(int x, int y) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        x
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        y
                )
        );
    }

    /**
     * A name-only event with no parameters.
     */
    public static void sendSkip() {
        EventLogger5.INSTANCE.logEvent(
                StringDecryptor.decode("")
        );
    }

    /**
     * A single String param, with no null check in this method.
     */
    public static void sendValue(String status) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                )
        );
    }

    /**
     * status is checked with Preconditions2.checkNotNull before it is logged.
     */
    public static void sendTag(String status) {
        Preconditions2.checkNotNull(status, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                )
        );
    }

    /**
     * detail is checked with Preconditions2.checkNotNull before it is logged.
     */
    public static void sendCategory(String detail) {
        Preconditions2.checkNotNull(detail, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        detail
                )
        );
    }

    /**
     * A name-only event with no parameters.
     */
    public static void sendShow() {
        EventLogger5.INSTANCE.logEvent(
                StringDecryptor.decode("")
        );
    }

    /**
     * A single String param, with no null check in this method.
     */
    public static void sendWarning(String status) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                )
        );
    }

    /**
     * A name-only event with no parameters.
     */
    public static void sendHide() {
        EventLogger5.INSTANCE.logEvent(
                StringDecryptor.decode("")
        );
    }

    /**
     * status is checked with Preconditions2.checkNotNull before it is logged.
     */
    public static void sendError(String status) {
        Preconditions2.checkNotNull(status, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                )
        );
    }

    /**
     * A name-only event with no parameters.
     */
    public static void sendCancel() {
        EventLogger5.INSTANCE.logEvent(
                StringDecryptor.decode("")
        );
    }

    /**
     * A single String param, with no null check in this method.
     */
    public static void sendStatus(String status) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                )
        );
    }

    /**
     * A name-only event with no parameters.
     */
    public static void sendRetry() {
        EventLogger5.INSTANCE.logEvent(
                StringDecryptor.decode("")
        );
    }

    /**
     * A single String param, with no null check in this method.
     */
    public static void sendInfo(String status) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                )
        );
    }

    /**
     * A name-only event with no parameters.
     */
    public static void sendLoad() {
        EventLogger5.INSTANCE.logEvent(
                StringDecryptor.decode("")
        );
    }

    /**
     * A single String param, with no null check in this method.
     */
    public static void sendLoadTag(String status) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                )
        );
    }

    /**
     * x is passed as an Integer with no null check here. What a null does depends on which
     * EventParam.of overload the call resolves to.
     */
    public static void sendBoxed(Integer x) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        x
                )
        );
    }

    /**
     * Three params in the order x, status, y. None of them is checked in this method, and the two
     * Integers are passed boxed.
     */
    public static void sendBoxedMixed(Integer x, String status, Integer y) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        x
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        y
                )
        );
    }

    /**
     * A name-only event with no parameters.
     */
    public static void sendSync() {
        EventLogger5.INSTANCE.logEvent(
                StringDecryptor.decode("")
        );
    }

    /**
     * A single String param, with no null check in this method.
     */
    public static void sendSyncTag(String status) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                )
        );
    }

    /**
     * Two String params in the order body, then status, with no null checks.
     */
    public static void sendNamedPair(String body, String status) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        body
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                )
        );
    }

    /**
     * A name-only event with no parameters.
     */
    public static void sendBegin() {
        EventLogger5.INSTANCE.logEvent(
                StringDecryptor.decode("")
        );
    }

    /**
     * A single String param, with no null check in this method.
     */
    public static void sendKey(String status) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                )
        );
    }

    /**
     * A name-only event with no parameters.
     */
    public static void sendReset() {
        EventLogger5.INSTANCE.logEvent(
                StringDecryptor.decode("")
        );
    }

    /**
     * Two String params in the order body, then status, with no null checks.
     */
    public static void sendKeyed(String body, String status) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        body
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                )
        );
    }

    /**
     * key is logged as given. message first goes through mapEventName: a name it recognises is
     * replaced by its mapped value, while any other input, including null, is logged unchanged.
     */
    public static void sendMapped(String key, String message) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        key
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        mapEventName(message)
                )
        );
    }

    /**
     * Four String params, logged in argument order: statusNew, statusActive, statusReturn, then
     * detail. None of them is null-checked.
     */
    public static void sendQuad(String statusNew, String statusActive, String statusReturn, String detail) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        statusNew
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        statusActive
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        statusReturn
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        detail
                )
        );
    }

    /**
     * Three String params, logged in argument order: status, placement, then tag.
     */
    public static void sendTriple(String status, String placement, String tag) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        placement
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        tag
                )
        );
    }

    /**
     * Same three-param shape as sendTriple, but logged under its own decoded event name, with
     * source in the first position.
     */
    public static void reportShow(String source, String placement, String tag) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        source
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        placement
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        tag
                )
        );
    }

    // Replaces a known name with its mapped value; any other name is returned unchanged.
    public static String mapEventName(String eventName) {
        // A null input skips the switch and goes straight to the final return. This matters
        // because calling hashCode on null would throw.
        if (eventName != null) {
            // The hashCode switch only narrows the input down to one candidate per case. The
            // equals check inside each case is what decides the match, because different strings
            // can share a hash code. When the hash matches but equals fails, the case breaks out
            // of the switch and the input is returned unchanged. For example, an input whose hash
            // matches no case label leaves the switch at once and comes back as given.
            switch (eventName.hashCode()) {
                case -1381757067:
                    if (eventName.equals(StringDecryptor.decode(""))) {
                        return StringDecryptor.decode("");
                    }
                    break;
                case -1453871585:
                    if (eventName.equals(StringDecryptor.decode(""))) {
                        return StringDecryptor.decode("");
                    }
                    break;
                case -248747915:
                    if (eventName.equals(StringDecryptor.decode(""))) {
                        return StringDecryptor.decode("");
                    }
                    break;
                case 3649703:
                    if (eventName.equals(StringDecryptor.decode(""))) {
                        return StringDecryptor.decode("");
                    }
                    break;
                case 354670409:
                    if (eventName.equals(StringDecryptor.decode(""))) {
                        return StringDecryptor.decode("");
                    }
                    break;
                case 545146259:
                    if (eventName.equals(StringDecryptor.decode(""))) {
                        return StringDecryptor.decode("");
                    }
                    break;
                case 771468724:
                    if (eventName.equals(StringDecryptor.decode(""))) {
                        return StringDecryptor.decode("");
                    }
                    break;
                case 1526716626:
                    if (eventName.equals(StringDecryptor.decode(""))) {
                        return StringDecryptor.decode("");
                    }
                    break;
                case 1626484870:
                    if (eventName.equals(StringDecryptor.decode(""))) {
                        return StringDecryptor.decode("");
                    }
                    break;
            }
        }
        // This return is reached in three cases: a null input, a hash that matches no case, and a
        // hash match that fails equals.
        return eventName;
    }

    public static void sendNote(String status) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                )
        );
    }

    public static void sendEnd() {
        EventLogger5.INSTANCE.logEvent(
                StringDecryptor.decode("")
        );
    }

    public static void sendDetail(String status) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                )
        );
    }

    /**
     * Always returns the literal 1, no matter what the version field holds.
     */
    public static int getVersion() {
        return 1;
    }
}
