/*
 * Holds named analytics calls for the gift rain screens. Each method sends one event through the
 * EventLogger5 singleton. The event name and each parameter key come from StringDecryptor.decode.
 * Argument values are attached as Kotlin Pairs built by TuplesKt.to, in the order the arguments
 * are listed. A few methods first pass their non-null String arguments to
 * Preconditions2.checkParam. The class keeps no state, so its methods can be called in any order.
 */
package app.telemetry;

import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

public final class GiftRainEventLogger {
    /**
     * The private constructor makes this the only instance, so callers go through INSTANCE.
     */
    public static final GiftRainEventLogger INSTANCE = new GiftRainEventLogger();

    private GiftRainEventLogger() {
    }

    /**
     * Sends two pairs: label under the first decoded key and value under the second. Because value
     * is a boxed Integer, a null is placed in the pair as it is.
     */
    public final void logEventWithValue(String label, Integer value) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(
                        StringDecryptor.decode(""),
                        label
                ),
                TuplesKt.to(
                        StringDecryptor.decode(""),
                        value
                )
        );
    }

    /**
     * Sends only an event name, with no key/value pairs.
     */
    public final void logEventSimple() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    /**
     * Builds a single pair holding tag under its decoded key.
     */
    public final void logEventWithTag(String tag, Integer value) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(
                        StringDecryptor.decode(""),
                        tag
                )
        );
    }

    /**
     * Attaches category first and count second, each under its own decoded key.
     */
    public final void logEventWithCount(String category, Integer count) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(
                        StringDecryptor.decode(""),
                        category
                ),
                TuplesKt.to(
                        StringDecryptor.decode(""),
                        count
                )
        );
    }

    /**
     * Sends name as the one parameter value.
     */
    public final void logEventWithName(String name, Integer flag) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(
                        StringDecryptor.decode(""),
                        name
                )
        );
    }

    /**
     * The argument becomes a parameter value; the event name itself comes from the decode call.
     */
    public final void logEvent(String event) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(
                        StringDecryptor.decode(""),
                        event
                )
        );
    }

    /**
     * The parameter count is a String here and is sent unchanged, followed by detail as the second
     * pair.
     */
    public final void logEventWithDetail(String count, String detail) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(
                        StringDecryptor.decode(""),
                        count
                ),
                TuplesKt.to(
                        StringDecryptor.decode(""),
                        detail
                )
        );
    }

    /**
     * Logs source as a single pair.
     */
    public final void logEventWithSource(String source) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(
                        StringDecryptor.decode(""),
                        source
                )
        );
    }

    /**
     * Pairs tag first and message second.
     */
    public final void logEventWithMessage(String tag, String message) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(
                        StringDecryptor.decode(""),
                        tag
                ),
                TuplesKt.to(
                        StringDecryptor.decode(""),
                        message
                )
        );
    }

    /**
     * Sends a name-only event.
     */
    public final void logEventPlain() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    /**
     * Attaches type as the one pair.
     */
    public final void logEventWithType(String type) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(
                        StringDecryptor.decode(""),
                        type
                )
        );
    }

    /**
     * action goes through Preconditions2.checkParam before anything is logged, but key does not.
     */
    public final void logEventWithParams(String key, @NotNull String action) {
        Preconditions2.checkParam(action, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(
                        StringDecryptor.decode(""),
                        key
                ),
                TuplesKt.to(
                        StringDecryptor.decode(""),
                        action
                )
        );
    }

    /**
     * The boxed id is the sole value, so a null id is sent as it is.
     */
    public final void logEventWithId(Integer id) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(
                        StringDecryptor.decode(""),
                        id
                )
        );
    }

    /**
     * Sends id first and count second as two pairs.
     */
    public final void logEventWithIds(Integer id, Integer count) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(
                        StringDecryptor.decode(""),
                        id
                ),
                TuplesKt.to(
                        StringDecryptor.decode(""),
                        count
                )
        );
    }

    /**
     * Builds no pair; only the decoded event name is logged.
     */
    public final void logEventWithCode(Integer code) {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    /**
     * Attaches name and index as two pairs, in that order.
     */
    public final void logEventWithIndex(String name, Integer index) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(
                        StringDecryptor.decode(""),
                        name
                ),
                TuplesKt.to(
                        StringDecryptor.decode(""),
                        index
                )
        );
    }

    public final void logEventWithStatus(Integer status) {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void logEventWithLevel(Integer level) {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    /**
     * Sends key as the single parameter.
     */
    public final void logEventWithKey(String key) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(
                        StringDecryptor.decode(""),
                        key
                )
        );
    }

    /**
     * Logs label as the one pair.
     */
    public final void logEventWithLabel(String label) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(
                        StringDecryptor.decode(""),
                        label
                )
        );
    }

    /**
     * Sends a name-only event.
     */
    public final void logBareEvent() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    /**
     * Sends the boxed sequence as the one pair value.
     */
    public final void logEventWithSequence(Integer sequence) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(
                        StringDecryptor.decode(""),
                        sequence
                )
        );
    }

    /**
     * Checks tag1 and then tag2 through Preconditions2.checkParam before any pair is built.
     */
    public final void logEventWithTwoTags(@NotNull String tag1, @NotNull String tag2) {
        Preconditions2.checkParam(tag1, StringDecryptor.decode(""));
        Preconditions2.checkParam(tag2, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(
                        StringDecryptor.decode(""),
                        tag1
                ),
                TuplesKt.to(
                        StringDecryptor.decode(""),
                        tag2
                )
        );
    }

    /**
     * Only name is checked; id goes into the first pair without a check.
     */
    public final void logEventWithIdAndName(Integer id, @NotNull String name) {
        Preconditions2.checkParam(name, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(
                        StringDecryptor.decode(""),
                        id
                ),
                TuplesKt.to(
                        StringDecryptor.decode(""),
                        name
                )
        );
    }

    /**
     * Has the same shape as logEventWithParams: action is checked before logging, and key is sent
     * without a check.
     */
    public final void logEventWithPair(String key, @NotNull String action) {
        Preconditions2.checkParam(action, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(
                        StringDecryptor.decode(""),
                        key
                ),
                TuplesKt.to(
                        StringDecryptor.decode(""),
                        action
                )
        );
    }
}
