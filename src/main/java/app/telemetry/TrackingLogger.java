/*
 * Sends named analytics events through the shared EventLogger5, either as bare events or with one
 * or two key-value parameters built by TuplesKt.to. Index arguments are boxed Integers, so a null
 * index is forwarded unchanged as a parameter value. Each method sends exactly one event per call.
 */
package app.telemetry;

import kotlin.TuplesKt;

public final class TrackingLogger {
    public static final TrackingLogger INSTANCE = new TrackingLogger();

    private TrackingLogger() {
    }

    public final void logHome() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void logBack() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void logSelectWithIndex(String name, Integer idx) {
        // The name pair comes first and the index pair second, the reverse of logPairEntry.
        // Parameter order follows each method's signature.
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), name), TuplesKt.to(StringDecryptor.decode(""), idx));
    }

    public final void logSwitchWithIndex(String name, Integer idx) {
        // Same two-parameter shape as logSelectWithIndex, name then index, but sent under its own
        // event name.
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), name), TuplesKt.to(StringDecryptor.decode(""), idx));
    }

    public final void logTap() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void logScroll() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void logRefresh() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void logSelectName(String name) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), name));
    }

    public final void logSwitchName(String name) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), name));
    }

    public final void logPairEntry(Integer idx, String name) {
        // The index pair is sent before the name pair, matching the argument order.
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), idx), TuplesKt.to(StringDecryptor.decode(""), name));
    }

    public final void logIndex(Integer idx) {
        // Sends a single index parameter; a null idx is passed through as is.
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), idx));
    }

    public final void logSave() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void logDismiss() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }
}
