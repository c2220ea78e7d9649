/*
 * Forwards app events to the EventLogger5 singleton, with one public method per event and no state
 * of its own beyond the single INSTANCE. Most methods get their event name and parameter keys from
 * StringDecryptor.decode at call time. The three String-taking logShow, logClick and logClose
 * overloads instead pass the caller's name straight through. Each argument is wrapped in
 * EventParam.of and sent with logEventWithParams, while argument-less methods call logEvent.
 * Integer ids usually pass through formatIdText first, and calls need no particular order.
 */
package app.telemetry;

public final class AnalyticsLogger {
    /**
     * The only instance; the private constructor keeps callers from creating others, so every call
     * site shares this one.
     */
    public static final AnalyticsLogger INSTANCE = new AnalyticsLogger();

    // Returns null when no id is given
    private final String formatIdText(Integer id) {
        // The decoded prefix is joined to the id by string concatenation, so id 42 gives the
        // prefix followed by "42". Checking null first keeps a missing id from turning into the
        // text "null".
        return id != null ? StringDecryptor.decode("") + id : null;
    }

    public final void logMessage(String message) {
        // One event carrying a single String parameter; the message is handed to EventParam.of as
        // received, with no trimming or length check here.
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), message));
    }

    public final void logNotice(String notice) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), notice));
    }

    public final void logWarning(String warning) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), warning));
    }

    public final void logIdFlag(Integer id, Boolean isBeta) {
        // Two parameters in a fixed order: the formatted id text, then the Boolean flag as given.
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), formatIdText(id)), EventParam.of(StringDecryptor.decode(""), isBeta));
    }

    public final void logEvent() {
        // Parameterless events go through logEvent rather than logEventWithParams with no params.
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void logTag(String tag) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), tag));
    }

    public final void logLabel(String label) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), label));
    }

    public final void logFlagMessage(Boolean opened, String message) {
        // The flag parameter comes before the message; swapping the EventParam order changes the
        // order they reach the logger.
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), opened), EventParam.of(StringDecryptor.decode(""), message));
    }

    public final void logTap() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void logView() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void logExit() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void logShow() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    // The body-record screen's skip.
    public final void logSkip() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    // The training reminder dialog's shown, clicked and closed events, named by the caller.
    public final void logShow(String event) {
        // Unlike the no-argument logShow overload, this one logs whatever name the caller
        // supplies, so the caller owns the naming.
        EventLogger5.INSTANCE.logEvent(event);
    }

    public final void logClick(String event) {
        EventLogger5.INSTANCE.logEvent(event);
    }

    public final void logClose(String event) {
        EventLogger5.INSTANCE.logEvent(event);
    }

    public final void logIdValues(Integer id, Float count, Float progress) {
        // Here the id is passed as the raw Integer, not through formatIdText, unlike the
        // logId-prefixed methods; count and progress stay as boxed Float values.
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), id), EventParam.of(StringDecryptor.decode(""), count),
                EventParam.of(StringDecryptor.decode(""), progress));
    }

    public final void logDismiss() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void logDetail(String detail) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), detail));
    }

    public final void logNameCount(String name, Integer count) {
        // The count is sent as a raw Integer parameter next to the name, without formatting.
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), name), EventParam.of(StringDecryptor.decode(""), count));
    }

    public final void logId(Integer id) {
        // The single-id methods from here on share one shape: a single parameter holding
        // formatIdText(id), so a null id yields a null value.
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), formatIdText(id)));
    }

    public final void logIdTap(Integer id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), formatIdText(id)));
    }

    public final void logIdView(Integer id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), formatIdText(id)));
    }

    public final void logIdExit(Integer id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), formatIdText(id)));
    }

    public final void logIdMessage(Integer id, String message) {
        // The id is formatted but the message is passed as received, after it.
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), formatIdText(id)), EventParam.of(StringDecryptor.decode(""), message));
    }

    public final void logIdToggle(Integer id, Boolean isOn) {
        // The formatted id comes first, then the boxed Boolean as given.
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), formatIdText(id)), EventParam.of(StringDecryptor.decode(""), isOn));
    }

    public final void logIdShow(Integer id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), formatIdText(id)));
    }

    public final void logIdDismiss(Integer id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), formatIdText(id)));
    }

    public final void logIdSelect(Integer id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), formatIdText(id)));
    }

    public final void logIdConfirm(Integer id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), formatIdText(id)));
    }

    public final void logIdCancel(Integer id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), formatIdText(id)));
    }

    public final void logIdSkip(Integer id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), formatIdText(id)));
    }

    public final void logIdOpen(Integer id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), formatIdText(id)));
    }

    public final void logIdDetail(Integer id, String msg) {
        // Same two-parameter shape as logIdMessage: formatted id first, then the raw string.
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), formatIdText(id)), EventParam.of(StringDecryptor.decode(""), msg));
    }

    public final void logIdClose(Integer id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), formatIdText(id)));
    }

    public final void logIdNote(Integer id, String note) {
        // The note is forwarded unchanged after the formatted id.
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), formatIdText(id)), EventParam.of(StringDecryptor.decode(""), note));
    }

    public final void logIdRetry(Integer id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), formatIdText(id)));
    }

    public final void logIdFinish(Integer id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), formatIdText(id)));
    }

    /**
     * Private so that INSTANCE stays the only object of this class.
     */
    private AnalyticsLogger() {
    }
}
