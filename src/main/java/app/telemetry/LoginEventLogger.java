package app.telemetry;

public final class LoginEventLogger {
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

    public final void logEvent(String taskId, String useStatTime) {
        RuntimeChecks.checkNotNull(taskId, StringDecryptor.decode(""));
        RuntimeChecks.checkNotNull(useStatTime, StringDecryptor.decode(""));
        EventLogger.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), taskId), EventParam.of(StringDecryptor.decode(""), useStatTime));
    }

    public final void logAction(String taskStatus) {
        RuntimeChecks.checkNotNull(taskStatus, StringDecryptor.decode(""));
        EventLogger.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), taskStatus));
    }

    public final void logTriple(String eventName, String extra1, String extra2) {
        RuntimeChecks.checkNotNull(eventName, StringDecryptor.decode(""));
        RuntimeChecks.checkNotNull(extra1, StringDecryptor.decode(""));
        RuntimeChecks.checkNotNull(extra2, StringDecryptor.decode(""));
        EventLogger.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), eventName), EventParam.of(StringDecryptor.decode(""), extra2), EventParam.of(StringDecryptor.decode(""), extra1));
    }

    public final void logSimple(String keyword) {
        RuntimeChecks.checkNotNull(keyword, StringDecryptor.decode(""));
        EventLogger.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), keyword));
    }

    public final void logKey(String keyword) {
        RuntimeChecks.checkNotNull(keyword, StringDecryptor.decode(""));
        EventLogger.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), keyword));
    }

    public final void logValue(String value) {
        RuntimeChecks.checkNotNull(value, StringDecryptor.decode(""));
        EventLogger.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), value));
    }

    public final void logWithThree(String tag, String key, String value) {
        RuntimeChecks.checkNotNull(tag, StringDecryptor.decode(""));
        RuntimeChecks.checkNotNull(key, StringDecryptor.decode(""));
        RuntimeChecks.checkNotNull(value, StringDecryptor.decode(""));
        EventLogger.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), tag), EventParam.of(StringDecryptor.decode(""), key), EventParam.of(StringDecryptor.decode(""), value));
    }

    public final void logFlag(String flagName, boolean status) {
        RuntimeChecks.checkNotNull(flagName, StringDecryptor.decode(""));
        EventLogger.INSTANCE.logRecord((EventResult) new EventResult.MethodResult(flagName, status));
    }

    public final void logBare() {
        EventLogger.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void logText(String payload) {
        EventLogger.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), payload));
    }

    public final void logPair(String eventName, String payload) {
        RuntimeChecks.checkNotNull(eventName, StringDecryptor.decode(""));
        RuntimeChecks.checkNotNull(payload, StringDecryptor.decode(""));
        EventLogger.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), eventName), EventParam.of(StringDecryptor.decode(""), payload));
    }
}
