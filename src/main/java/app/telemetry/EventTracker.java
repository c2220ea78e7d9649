/*
 * Singleton front for EventLogger5 that holds no state of its own. Most methods turn their
 * arguments into name-value pairs with TuplesKt.to and send one event through logEventWithParams,
 * with one pair per argument. flush instead sends a single event with no parameters through
 * logEvent.
 */
package app.telemetry;

import kotlin.TuplesKt;

public final class EventTracker {
    public static final EventTracker instance = new EventTracker();

    private EventTracker() {
    }

    /**
     * Bridge for Kotlin default arguments. When the mask bit worth 2 is set, the flag counts as
     * omitted and becomes false, and obj is never read. Example: mask 2 with z true logs false,
     * while mask 0 with z true logs true.
     */
    public static void logEventDefault(EventTracker eventTracker, String str, boolean z, int i, Object obj) {
        if ((i & 2) != 0) {
            z = false;
        }
        eventTracker.logEvent(str, z);
    }

    public final void logEvent(String str, boolean z) {
        // The flag is boxed with Boolean.valueOf because each pair's value is an Object.
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), str), TuplesKt.to(StringDecryptor.decode(""), Boolean.valueOf(z)));
    }

    public final void logEvent(String str, String str2, int i) {
        // Sends three parameters: the two strings and the int, which is boxed as an Integer.
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), str), TuplesKt.to(StringDecryptor.decode(""), str2), TuplesKt.to(StringDecryptor.decode(""), Integer.valueOf(i)));
    }

    public final void logEventName(String str) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), str));
    }

    public final void logEventWithFlag(String str, boolean z) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), str), TuplesKt.to(StringDecryptor.decode(""), Boolean.valueOf(z)));
    }

    public final void logEventSimple(String str) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), str));
    }

    public final void logScreenEvent(String str) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), str));
    }

    public final void logPlanFinish(String str) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), str));
    }

    public final void logAction(String str, String str2) {
        // Sends two string parameters in the order they are given.
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), str), TuplesKt.to(StringDecryptor.decode(""), str2));
    }

    public final void flush() {
        // Unlike the other methods, this sends no caller data, so each call records the same
        // event.
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }
}
