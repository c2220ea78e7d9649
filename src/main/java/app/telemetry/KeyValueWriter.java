/*
 * Reports single analytics events through EventLogger5.INSTANCE from the shared instance. Nothing
 * is stored here: each method sends one event, whose name and parameter keys come from
 * StringDecryptor.decode, and pairs its argument with a key through Kotlin's TuplesKt.to. Calls
 * are independent, and no order between them is needed.
 */
package app.telemetry;

import kotlin.TuplesKt;

public final class KeyValueWriter {
    /**
     * Created once in the static initializer. The private constructor keeps this the only
     * instance.
     */
    public static final KeyValueWriter instance;

    static {
        instance = new KeyValueWriter();
    }

    private KeyValueWriter() {
    }

    public final void writeString(String value) {
        // Only this method passes its argument to Preconditions2.checkParam before logging. The
        // other methods pass their arguments on unchecked.
        Preconditions2.checkParam(value, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), value));
    }

    public final void writeStringPair(String key, String value) {
        // Sends both arguments in one event, as two separate key/value pairs, key first.
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), key), TuplesKt.to(StringDecryptor.decode(""), value));
    }

    public final void writeLabel(String label) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), label));
    }

    public final void writeValue(String value) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), value));
    }

    public final void writeFlag(boolean flag) {
        // Boolean.valueOf boxes the primitive so that it can sit in the Pair as an object
        // parameter.
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), Boolean.valueOf(flag)));
    }

    public final void writeToggle(boolean enabled) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), Boolean.valueOf(enabled)));
    }

    public final void removeValue() {
        // Logs an event with no parameters at all, unlike every other method in this class.
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void writeName(String name) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), name));
    }

    public final void writeTitle(String title) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), title));
    }

    public final void writeSwitch(boolean value) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), Boolean.valueOf(value)));
    }
}
