/*
 * Singleton that sends events through EventLogger5, each as one logEventWithParams call carrying
 * four or five key-value pairs built with TuplesKt.to. All parameters are boxed or reference
 * types, so any of them may be null, and each value goes into its pair as given with no checks.
 * The pairs follow the parameter order of their method, so the order of arguments at a call site
 * decides which key each value is logged under.
 */
package app.telemetry;

import kotlin.TuplesKt;

public final class MultiFieldEventReporter {
    public static final MultiFieldEventReporter INSTANCE = new MultiFieldEventReporter();

    private MultiFieldEventReporter() {
    }

    /**
     * Sends pairs in the order action, subAction, duration, id. reportClickEvent,
     * reportTargetEvent, reportPlacementEvent, reportRewardEvent and reportSourceEvent take the
     * same four arguments and build the same shape of call.
     */
    public final void reportBasicEvent(String action, String subAction, Integer duration, String id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), action), TuplesKt.to(StringDecryptor.decode(""), subAction), TuplesKt.to(StringDecryptor.decode(""), duration), TuplesKt.to(StringDecryptor.decode(""), id));
    }

    public final void reportClickEvent(String action, String subAction, Integer duration, String id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), action), TuplesKt.to(StringDecryptor.decode(""), subAction), TuplesKt.to(StringDecryptor.decode(""), duration), TuplesKt.to(StringDecryptor.decode(""), id));
    }

    public final void reportTargetEvent(String action, String subAction, Integer duration, String id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), action), TuplesKt.to(StringDecryptor.decode(""), subAction), TuplesKt.to(StringDecryptor.decode(""), duration), TuplesKt.to(StringDecryptor.decode(""), id));
    }

    public final void reportPlacementEvent(String action, String subAction, Integer duration, String id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), action), TuplesKt.to(StringDecryptor.decode(""), subAction), TuplesKt.to(StringDecryptor.decode(""), duration), TuplesKt.to(StringDecryptor.decode(""), id));
    }

    public final void reportRewardEvent(String action, String subAction, Integer duration, String id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), action), TuplesKt.to(StringDecryptor.decode(""), subAction), TuplesKt.to(StringDecryptor.decode(""), duration), TuplesKt.to(StringDecryptor.decode(""), id));
    }

    public final void reportSourceEvent(String action, String subAction, Integer duration, String id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), action), TuplesKt.to(StringDecryptor.decode(""), subAction), TuplesKt.to(StringDecryptor.decode(""), duration), TuplesKt.to(StringDecryptor.decode(""), id));
    }

    /**
     * Same leading four pairs as reportBasicEvent, with id2 added as a fifth pair at the end.
     */
    public final void reportWithTwoStrings(String action, String subAction, Integer duration, String id, String id2) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), action), TuplesKt.to(StringDecryptor.decode(""), subAction), TuplesKt.to(StringDecryptor.decode(""), duration), TuplesKt.to(StringDecryptor.decode(""), id), TuplesKt.to(StringDecryptor.decode(""), id2));
    }

    /**
     * id comes third, ahead of duration, unlike the four-argument methods. Its pair is also built
     * third, so callers must keep this order; the differing String and Integer types stop the two
     * from being swapped silently.
     */
    public final void reportTripleStringEvent(String action, String subAction, String id, Integer duration, String id2) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), action), TuplesKt.to(StringDecryptor.decode(""), subAction), TuplesKt.to(StringDecryptor.decode(""), id), TuplesKt.to(StringDecryptor.decode(""), duration), TuplesKt.to(StringDecryptor.decode(""), id2));
    }

    /**
     * flag sits between duration and id, both in the parameter list and in the pair order. A null
     * Boolean is passed through as the value.
     */
    public final void reportWithFlag(String action, String subAction, Integer duration, Boolean flag, String id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), action), TuplesKt.to(StringDecryptor.decode(""), subAction), TuplesKt.to(StringDecryptor.decode(""), duration), TuplesKt.to(StringDecryptor.decode(""), flag), TuplesKt.to(StringDecryptor.decode(""), id));
    }
}
