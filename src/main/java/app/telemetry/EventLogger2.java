/*
 * Singleton that forwards three event shapes to EventLogger5.INSTANCE: a bare event, an event with
 * a source pair, and an event with source and failure-message pairs. Event and key names come from
 * StringDecryptor.decode.
 */
package app.telemetry;

import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EventLogger2 {
    public static final EventLogger2 INSTANCE = new EventLogger2();

    private EventLogger2() {
    }

    /**
     * failedMsg may be null and is put into its pair as is.
     */
    public final void logEvent(@NotNull String source, @Nullable String failedMsg) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), source),
                TuplesKt.to(StringDecryptor.decode(""), failedMsg));
    }

    public final void logEvent() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void logEvent(@NotNull String source) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""),
                TuplesKt.to(StringDecryptor.decode(""), source));
    }
}
