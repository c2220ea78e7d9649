/*
 * Singleton that turns login and task actions into analytics calls on EventLogger5. Most methods
 * null-check their string arguments and then send one event whose parameters are key-value pairs
 * built with TuplesKt.to. logFlag instead hands a Result3.MethodResult record to logRecord, and
 * logBare sends an event with no parameters. UserSession.completeSignIn is one caller, through
 * logWithThree. The public eventName constants are decoded once when the class loads.
 */
package app.telemetry;

import kotlin.TuplesKt;

public final class LoginEventLogger {
    /**
     * Each constant is decoded a single time during class initialization, so later reads are plain
     * field accesses.
     */
    public static final String eventName1 = StringDecryptor.decode("");
    public static final String eventName2 = StringDecryptor.decode("");
    public static final String eventName3 = StringDecryptor.decode("");
    public static final String eventName4 = StringDecryptor.decode("");
    public static final String eventName5 = StringDecryptor.decode("");
    public static final String eventName6 = StringDecryptor.decode("");
    public static final String eventName7 = StringDecryptor.decode("");
    public static final String eventName8 = StringDecryptor.decode("");
    public static final String eventName9 = StringDecryptor.decode("");
    public static final String eventName10 = StringDecryptor.decode("");
    public static final String eventName11 = StringDecryptor.decode("");
    public static final String eventName12 = StringDecryptor.decode("");
    public static final String eventName13 = StringDecryptor.decode("");
    public static final String eventName14 = StringDecryptor.decode("");
    public static final String eventName15 = StringDecryptor.decode("");
    public static final String eventName16 = StringDecryptor.decode("");
    public static final String eventName17 = StringDecryptor.decode("");
    public static final String eventName18 = StringDecryptor.decode("");
    public static final String eventName19 = StringDecryptor.decode("");
    public static final String eventName20 = StringDecryptor.decode("");
    public static final String eventName21 = StringDecryptor.decode("");
    public static final String eventName22 = StringDecryptor.decode("");
    public static final String eventName23 = StringDecryptor.decode("");
    public static final String eventName24 = StringDecryptor.decode("");
    public static final String eventName25 = StringDecryptor.decode("");
    public static final String eventName26 = StringDecryptor.decode("");
    public static final String eventName27 = StringDecryptor.decode("");
    public static final String eventName28 = StringDecryptor.decode("");
    public static final String eventName29 = StringDecryptor.decode("");
    public static final String eventName30 = StringDecryptor.decode("");
    public static final LoginEventLogger INSTANCE = new LoginEventLogger();

    private LoginEventLogger() {
    }

    /**
     * Sends the task id and the usage time as two parameters; both must be non-null, but their
     * format is not checked here.
     */
    public final void logEvent(String taskId, String useStatTime) {
        Preconditions2.checkNotNull(taskId, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(useStatTime, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), taskId), TuplesKt.to(StringDecryptor.decode(""), useStatTime));
    }

    /**
     * One-parameter event that carries the task status.
     */
    public final void logAction(String taskStatus) {
        Preconditions2.checkNotNull(taskStatus, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), taskStatus));
    }

    /**
     * Pairs go out as eventName, extra2, extra1, not in argument order, so keep this order in mind
     * when changing the keys or the callers.
     */
    public final void logTriple(String eventName, String extra1, String extra2) {
        Preconditions2.checkNotNull(eventName, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(extra1, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(extra2, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), eventName), TuplesKt.to(StringDecryptor.decode(""), extra2), TuplesKt.to(StringDecryptor.decode(""), extra1));
    }

    /**
     * logSimple, logKey and logValue have the same shape: one null-checked string sent as the only
     * parameter.
     */
    public final void logSimple(String keyword) {
        Preconditions2.checkNotNull(keyword, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), keyword));
    }

    public final void logKey(String keyword) {
        Preconditions2.checkNotNull(keyword, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), keyword));
    }

    public final void logValue(String value) {
        Preconditions2.checkNotNull(value, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), value));
    }

    /**
     * Called by UserSession.completeSignIn with the account, the result of bbase.cca() and the
     * user token; the three pairs go out in argument order.
     */
    public final void logWithThree(String tag, String key, String value) {
        Preconditions2.checkNotNull(tag, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(key, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(value, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), tag), TuplesKt.to(StringDecryptor.decode(""), key), TuplesKt.to(StringDecryptor.decode(""), value));
    }

    /**
     * Sends a typed record rather than a named event: the flag name and its boolean state are
     * packed into Result3.MethodResult for EventLogger5.logRecord.
     */
    public final void logFlag(String flagName, boolean status) {
        Preconditions2.checkNotNull(flagName, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logRecord((Result3) new Result3.MethodResult(flagName, status));
    }

    /**
     * Event with no parameters and no arguments to check.
     */
    public final void logBare() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    /**
     * Unlike its neighbours, payload gets no null check before it becomes the event parameter.
     */
    public final void logText(String payload) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), payload));
    }

    /**
     * Two parameters in argument order: the event name, then the payload, both null-checked first.
     */
    public final void logPair(String eventName, String payload) {
        Preconditions2.checkNotNull(eventName, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(payload, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), eventName), TuplesKt.to(StringDecryptor.decode(""), payload));
    }
}
