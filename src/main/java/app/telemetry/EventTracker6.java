/*
 * Logs events straight through EventLogger5.INSTANCE, with no tracker lookup. Methods that take a
 * single String send one Kotlin pair built with TuplesKt.to. trackEventWithParams sends three
 * pairs, and the rest log a name only.
 */
package app.telemetry;

import kotlin.TuplesKt;

public final class EventTracker6 {
    /**
     * The only instance, since the constructor is private. All methods are instance methods.
     */
    public final static EventTracker6 INSTANCE = new EventTracker6();

    private EventTracker6() {
    }

    /**
     * Unlike EventReporter7, there is no null guard: the logger singleton is used directly. title1
     * is not checked before it is paired.
     */
    public final void trackEvent(String title1) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(
                        StringDecryptor.decode(""),
                        title1
                )
        );
    }

    /**
     * Same single-pair shape as trackEvent, logged under its own decoded event name.
     */
    public final void trackClick(String title1) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(
                        StringDecryptor.decode(""),
                        title1
                )
        );
    }

    /**
     * Same single-pair shape as trackEvent, logged under its own decoded event name.
     */
    public final void trackView(String title1) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(
                        StringDecryptor.decode(""),
                        title1
                )
        );
    }

    /**
     * Same single-pair shape as trackEvent, logged under its own decoded event name.
     */
    public final void trackSwipe(String title1) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(
                        StringDecryptor.decode(""),
                        title1
                )
        );
    }

    /**
     * A name-only event, sent through logEvent with no pairs.
     */
    public final void trackEmpty() {
        EventLogger5.INSTANCE.logEvent(
                StringDecryptor.decode("")
        );
    }

    public final void trackAction() {
        EventLogger5.INSTANCE.logEvent(
                StringDecryptor.decode("")
        );
    }

    /**
     * Three pairs in argument order: title1, title2, value. None of them is checked.
     */
    public final void trackEventWithParams(String title1, String title2, String value) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(
                        StringDecryptor.decode(""),
                        title1
                ),
                TuplesKt.to(
                        StringDecryptor.decode(""),
                        title2
                ),
                TuplesKt.to(
                        StringDecryptor.decode(""),
                        value
                )
        );
    }

    /**
     * A name-only event with no pairs.
     */
    public final void trackStart() {
        EventLogger5.INSTANCE.logEvent(
                StringDecryptor.decode("")
        );
    }

    /**
     * A name-only event with no pairs.
     */
    public final void trackStop() {
        EventLogger5.INSTANCE.logEvent(
                StringDecryptor.decode("")
        );
    }
}
