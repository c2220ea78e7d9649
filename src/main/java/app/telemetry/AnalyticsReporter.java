/*
 * Static helpers that send app events to the shared EventLogger5 instance. Each passes an event
 * name from StringDecryptor.decode, and the parameterised variants add one or two key/value pairs
 * built with EventParam.pair. Nothing is stored here and every method goes straight to the logger,
 * so calls can come in any order.
 */
package app.telemetry;

public final class AnalyticsReporter {

    /**
     * Private so that INSTANCE at the end is the only object, though every method is static and
     * needs no instance.
     */
    private AnalyticsReporter() {
    }

    public static void reportEvent() {
        EventLogger5 eventLogger5 = EventLogger5.INSTANCE;

        eventLogger5.logEvent(StringDecryptor.decode(""));
    }

    /**
     * Single-value form: the caller's string becomes the value of one decoded key.
     * reportPageEvent, reportStatusEvent and reportActionEvent below have the same shape.
     */
    public static void reportEventWithValue(String str) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.pair(StringDecryptor.decode(""), str));
    }

    public static void reportPageEvent(String str) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.pair(StringDecryptor.decode(""), str));
    }

    public static void reportStatusEvent(String str) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.pair(StringDecryptor.decode(""), str));
    }

    public static void reportActionEvent(String str) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.pair(StringDecryptor.decode(""), str));
    }

    public static void reportViewEvent() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public static void reportClickEvent() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public static void reportShowEvent() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public static void reportCloseEvent() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    /**
     * Sends one event with two parameters, each under its own decoded key; a null Boolean or
     * Integer is handed to EventParam.pair unchanged.
     */
    public static void reportFlagAndCount(Boolean bool, Integer num) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.pair(StringDecryptor.decode(""), bool), EventParam.pair(StringDecryptor.decode(""), num));
    }

    public static void reportCountAndLabel(Integer num, String str) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.pair(StringDecryptor.decode(""), num), EventParam.pair(StringDecryptor.decode(""), str));
    }

    public static final AnalyticsReporter INSTANCE = new AnalyticsReporter();
}
