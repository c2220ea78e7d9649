/*
 * Singleton whose methods each send one analytics event to EventLogger5.INSTANCE, with the event
 * name taken from StringDecryptor.decode. The caller's arguments ride along as Kotlin pairs built
 * with TuplesKt.to, one pair per argument. No argument is checked, so a null string or null
 * Integer reaches the logger as it is. reportEmpty sends a bare event through logEvent with no
 * pairs.
 */
package app.telemetry;

import kotlin.TuplesKt;

public final class EventTracker5 {
    public static final EventTracker5 instance = new EventTracker5();

    private EventTracker5() {
    }

    public final void reportEvent(String tag) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), tag)
        );
    }

    public final void reportScreen(String screenName) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), screenName)
        );
    }

    public final void reportError(String error) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), error)
        );
    }

    public final void reportClick(String element) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), element)
        );
    }

    /**
     * Sends two pairs, tag first and value second. Because value is a boxed Integer, its pair can
     * carry null.
     */
    public final void reportEventValue(String tag, Integer value) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), tag),
                TuplesKt.to(StringDecryptor.decode(""), value)
        );
    }

    public final void reportScreenValue(String screenName, Integer value) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), screenName),
                TuplesKt.to(StringDecryptor.decode(""), value)
        );
    }

    public final void reportEmpty() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }
}
