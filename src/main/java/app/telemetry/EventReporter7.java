/*
 * Sends events through the tracker returned by DesktopDialogSdk.INSTANCE.getEventTracker(), which
 * is fetched again on every call. When the lookup returns null, the event is silently dropped and
 * nothing is thrown. Parameters are Kotlin pairs built with TuplesKt.to, passed in the same order
 * as the method's arguments, with names decoded on each call. No state is kept apart from the
 * singleton, so calls may come in any order and before any tracker is set.
 */
package app.telemetry;

import kotlin.TuplesKt;

public final class EventReporter7 {
    /**
     * The only instance, since the constructor is private. All methods are instance methods, so
     * callers go through INSTANCE.
     */
    public final static EventReporter7 INSTANCE = new EventReporter7();

    private EventReporter7() {
    }

    /**
     * A name-only event. If no tracker is set at the moment of the call, nothing happens.
     */
    public final void sendDefault() {
        EventTracker7 tracker = DesktopDialogSdk.INSTANCE.getEventTracker();
        if (tracker != null) {
            tracker.track(
                    StringDecryptor.decode("")
            );
        }
    }

    /**
     * The Integers are placed in pairs without unboxing, so a null x or y reaches the tracker as
     * null. The pairs go in the order x, y, status.
     */
    public final void sendWithIntegers(Integer x, Integer y, String status) {
        EventTracker7 tracker = DesktopDialogSdk.INSTANCE.getEventTracker();
        if (tracker != null) {
            tracker.trackWithParams(
                    StringDecryptor.decode(""),
                    TuplesKt.to(
                            StringDecryptor.decode(""),
                            x
                    ),
                    TuplesKt.to(
                            StringDecryptor.decode(""),
                            y
                    ),
                    TuplesKt.to(
                            StringDecryptor.decode(""),
                            status
                    )
            );
        }
    }

    /**
     * Two String pairs in the order body, then status. Neither is checked here.
     */
    public final void sendPair(String body, String status) {
        EventTracker7 tracker = DesktopDialogSdk.INSTANCE.getEventTracker();
        if (tracker != null) {
            tracker.trackWithParams(
                    StringDecryptor.decode(""),
                    TuplesKt.to(
                            StringDecryptor.decode(""),
                            body
                    ),
                    TuplesKt.to(
                            StringDecryptor.decode(""),
                            status
                    )
            );
        }
    }

    /**
     * A single pair holding value. It is dropped like the others when the tracker lookup returns
     * null.
     */
    public final void sendMessage(String value) {
        EventTracker7 tracker = DesktopDialogSdk.INSTANCE.getEventTracker();
        if (tracker != null) {
            tracker.trackWithParams(
                    StringDecryptor.decode(""),
                    TuplesKt.to(
                            StringDecryptor.decode(""),
                            value
                    )
            );
        }
    }

    /**
     * Same shape as sendWithIntegers, with two boxed Integers and then status, but logged under
     * its own decoded event name.
     */
    public final void sendIntegersAlt(Integer x, Integer y, String status) {
        EventTracker7 tracker = DesktopDialogSdk.INSTANCE.getEventTracker();
        if (tracker != null) {
            tracker.trackWithParams(
                    StringDecryptor.decode(""),
                    TuplesKt.to(
                            StringDecryptor.decode(""),
                            x
                    ),
                    TuplesKt.to(
                            StringDecryptor.decode(""),
                            y
                    ),
                    TuplesKt.to(
                            StringDecryptor.decode(""),
                            status
                    )
            );
        }
    }

    /**
     * Same shape as sendPair, with two String pairs, but logged under its own decoded event name.
     */
    public final void sendPairAlt(String body, String status) {
        EventTracker7 tracker = DesktopDialogSdk.INSTANCE.getEventTracker();
        if (tracker != null) {
            tracker.trackWithParams(
                    StringDecryptor.decode(""),
                    TuplesKt.to(
                            StringDecryptor.decode(""),
                            body
                    ),
                    TuplesKt.to(
                            StringDecryptor.decode(""),
                            status
                    )
            );
        }
    }

    /**
     * Three String pairs in the order kind, statusNew, statusOld.
     */
    public final void sendTriple(String kind, String statusNew, String statusOld) {
        EventTracker7 tracker = DesktopDialogSdk.INSTANCE.getEventTracker();
        if (tracker != null) {
            tracker.trackWithParams(
                    StringDecryptor.decode(""),
                    TuplesKt.to(
                            StringDecryptor.decode(""),
                            kind
                    ),
                    TuplesKt.to(
                            StringDecryptor.decode(""),
                            statusNew
                    ),
                    TuplesKt.to(
                            StringDecryptor.decode(""),
                            statusOld
                    )
            );
        }
    }

    /**
     * Four pairs in argument order: a String, two boxed Integers, then a String. Nulls are passed
     * through without checks.
     */
    public final void sendMixed(String status1, Integer value1, Integer value2, String status2) {
        EventTracker7 tracker = DesktopDialogSdk.INSTANCE.getEventTracker();
        if (tracker != null) {
            tracker.trackWithParams(
                    StringDecryptor.decode(""),
                    TuplesKt.to(
                            StringDecryptor.decode(""),
                            status1
                    ),
                    TuplesKt.to(
                            StringDecryptor.decode(""),
                            value1
                    ),
                    TuplesKt.to(
                            StringDecryptor.decode(""),
                            value2
                    ),
                    TuplesKt.to(
                            StringDecryptor.decode(""),
                            status2
                    )
            );
        }
    }
}
