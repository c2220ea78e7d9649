/*
 * Forwards analytics events to EventLogger5. Each method sends one event whose name and parameter
 * keys come from StringDecryptor.decode at call time, and whose values are its arguments paired
 * with TuplesKt.to. trackStart, trackStop and trackClick send events without parameters.
 * trackEvent sends its pair through two logger methods, so one call produces two log calls. The
 * other parameterized methods make one logEventWithParams call each, with pairs in the order of
 * the method's arguments.
 */
package app.telemetry;

import kotlin.TuplesKt;

public final class EventTracker2 {

    public static final EventTracker2 INSTANCE = new EventTracker2();

    private EventTracker2() {
    }

    public final void trackEvent(String eventName) {
        // A null eventName throws here, before either of the two log calls runs.
        Preconditions2.checkNotNullParameter(eventName, StringDecryptor.decode(""));
        // The same key-value pair goes first to logEventWithParams and then to
        // logEventLowercaseKeys. Both happen on every call, in this order.
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), eventName));
        EventLogger5.INSTANCE.logEventLowercaseKeys(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), eventName));
    }

    public final void trackStart() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void trackStop() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    /**
     * Only labelA to labelD are null-checked. source may be null and is passed on unchanged. The
     * primitive toggles cannot be null and are boxed with Boolean.valueOf.
     */
    public final void trackDetailed(boolean toggleA, boolean toggleB, String labelA, String labelB, String labelC, String labelD, String source) {
        Preconditions2.checkNotNullParameter(labelA, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(labelB, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(labelC, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(labelD, StringDecryptor.decode(""));
        // Seven pairs are sent in argument order: the two toggles, the four labels, then source.
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), Boolean.valueOf(toggleA)), TuplesKt.to(StringDecryptor.decode(""), Boolean.valueOf(toggleB)), TuplesKt.to(StringDecryptor.decode(""), labelA), TuplesKt.to(StringDecryptor.decode(""), labelB), TuplesKt.to(StringDecryptor.decode(""), labelC), TuplesKt.to(StringDecryptor.decode(""), labelD), TuplesKt.to(StringDecryptor.decode(""), source));
    }

    /**
     * None of the four labels is checked, so null values reach the logger as they are.
     */
    public final void trackQuad(String labelA, String labelB, String labelC, String labelD) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), labelA), TuplesKt.to(StringDecryptor.decode(""), labelB), TuplesKt.to(StringDecryptor.decode(""), labelC), TuplesKt.to(StringDecryptor.decode(""), labelD));
    }

    /**
     * This single-string overload is chosen when only one String is passed. Adding an Integer
     * selects trackAmount(String, Integer) below.
     */
    public final void trackAmount(String amount) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), amount));
    }

    public final void trackClick() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void trackLabel(String label) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), label));
    }

    /**
     * state is a boxed Boolean, so null is allowed and passed as the pair value without a check.
     */
    public final void trackToggle(Boolean state) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), state));
    }

    public final void trackFlag(Boolean flag) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), flag));
    }

    /**
     * Three pairs in order primary, secondary, value. The Integer may be null and is forwarded as
     * is.
     */
    public final void trackValue(String primary, String secondary, Integer value) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), primary), TuplesKt.to(StringDecryptor.decode(""), secondary), TuplesKt.to(StringDecryptor.decode(""), value));
    }

    public final void trackName(String name) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), name));
    }

    /**
     * Four pairs in order flag, labelA, labelB, value. None is checked for null.
     */
    public final void trackCombo(Boolean flag, String labelA, String labelB, Integer value) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), flag), TuplesKt.to(StringDecryptor.decode(""), labelA), TuplesKt.to(StringDecryptor.decode(""), labelB), TuplesKt.to(StringDecryptor.decode(""), value));
    }

    /**
     * The toggles here are boxed Booleans, unlike trackDetailed's primitives, so they may be null.
     */
    public final void trackFlags(Boolean toggleA, Boolean toggleB, String labelA, String labelB, String labelC) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), toggleA), TuplesKt.to(StringDecryptor.decode(""), toggleB), TuplesKt.to(StringDecryptor.decode(""), labelA), TuplesKt.to(StringDecryptor.decode(""), labelB), TuplesKt.to(StringDecryptor.decode(""), labelC));
    }

    /**
     * Has the same signature shape as trackAmount(String, Integer). The two differ only in the
     * decoded event name and keys they send.
     */
    public final void trackCount(String label, Integer value) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), label), TuplesKt.to(StringDecryptor.decode(""), value));
    }

    public final void trackAmount(String label, Integer value) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), label), TuplesKt.to(StringDecryptor.decode(""), value));
    }

    /**
     * The index pair comes before the label pair, the reverse of the argument order in trackCount.
     */
    public final void trackIndexed(Integer index, String label) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), index), TuplesKt.to(StringDecryptor.decode(""), label));
    }

    /**
     * Unlike most methods here, state is a primitive boolean, so it can never be null. It is boxed
     * with Boolean.valueOf for the pair.
     */
    public final void trackWithFlag(String pos, Integer value, boolean state) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), pos), TuplesKt.to(StringDecryptor.decode(""), value), TuplesKt.to(StringDecryptor.decode(""), Boolean.valueOf(state)));
    }
}
