package app.telemetry;

public final class AnalyticsLogger {
    public static final AnalyticsLogger INSTANCE = new AnalyticsLogger();

    // Returns null when no id is given
    private final String formatIdText(Integer id) {
        return id != null ? StringDecoder.decode("") + id : null;
    }

    public final void logMessage(String message) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecoder.decode(""), EventParam.of(StringDecoder.decode(""), message));
    }

    public final void logNotice(String notice) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecoder.decode(""), EventParam.of(StringDecoder.decode(""), notice));
    }

    public final void logWarning(String warning) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecoder.decode(""), EventParam.of(StringDecoder.decode(""), warning));
    }

    public final void logIdFlag(Integer id, Boolean isBeta) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecoder.decode(""), EventParam.of(StringDecoder.decode(""), formatIdText(id)), EventParam.of(StringDecoder.decode(""), isBeta));
    }

    public final void logEvent() {
        EventLogger5.INSTANCE.logEvent(StringDecoder.decode(""));
    }

    public final void logTag(String tag) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecoder.decode(""), EventParam.of(StringDecoder.decode(""), tag));
    }

    public final void logLabel(String label) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecoder.decode(""), EventParam.of(StringDecoder.decode(""), label));
    }

    public final void logFlagMessage(Boolean opened, String message) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecoder.decode(""), EventParam.of(StringDecoder.decode(""), opened), EventParam.of(StringDecoder.decode(""), message));
    }

    public final void logTap() {
        EventLogger5.INSTANCE.logEvent(StringDecoder.decode(""));
    }

    public final void logView() {
        EventLogger5.INSTANCE.logEvent(StringDecoder.decode(""));
    }

    public final void logExit() {
        EventLogger5.INSTANCE.logEvent(StringDecoder.decode(""));
    }

    public final void logShow() {
        EventLogger5.INSTANCE.logEvent(StringDecoder.decode(""));
    }

    public final void logIdValues(Integer id, Float count, Float progress) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecoder.decode(""), EventParam.of(StringDecoder.decode(""), id), EventParam.of(StringDecoder.decode(""), count),
                EventParam.of(StringDecoder.decode(""), progress));
    }

    public final void logDismiss() {
        EventLogger5.INSTANCE.logEvent(StringDecoder.decode(""));
    }

    public final void logDetail(String detail) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecoder.decode(""), EventParam.of(StringDecoder.decode(""), detail));
    }

    public final void logNameCount(String name, Integer count) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecoder.decode(""), EventParam.of(StringDecoder.decode(""), name), EventParam.of(StringDecoder.decode(""), count));
    }

    public final void logId(Integer id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecoder.decode(""), EventParam.of(StringDecoder.decode(""), formatIdText(id)));
    }

    public final void logIdTap(Integer id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecoder.decode(""), EventParam.of(StringDecoder.decode(""), formatIdText(id)));
    }

    public final void logIdView(Integer id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecoder.decode(""), EventParam.of(StringDecoder.decode(""), formatIdText(id)));
    }

    public final void logIdExit(Integer id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecoder.decode(""), EventParam.of(StringDecoder.decode(""), formatIdText(id)));
    }

    public final void logIdMessage(Integer id, String message) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecoder.decode(""), EventParam.of(StringDecoder.decode(""), formatIdText(id)), EventParam.of(StringDecoder.decode(""), message));
    }

    public final void logIdToggle(Integer id, Boolean isOn) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecoder.decode(""), EventParam.of(StringDecoder.decode(""), formatIdText(id)), EventParam.of(StringDecoder.decode(""), isOn));
    }

    public final void logIdShow(Integer id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecoder.decode(""), EventParam.of(StringDecoder.decode(""), formatIdText(id)));
    }

    public final void logIdDismiss(Integer id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecoder.decode(""), EventParam.of(StringDecoder.decode(""), formatIdText(id)));
    }

    public final void logIdSelect(Integer id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecoder.decode(""), EventParam.of(StringDecoder.decode(""), formatIdText(id)));
    }

    public final void logIdConfirm(Integer id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecoder.decode(""), EventParam.of(StringDecoder.decode(""), formatIdText(id)));
    }

    public final void logIdCancel(Integer id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecoder.decode(""), EventParam.of(StringDecoder.decode(""), formatIdText(id)));
    }

    public final void logIdSkip(Integer id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecoder.decode(""), EventParam.of(StringDecoder.decode(""), formatIdText(id)));
    }

    public final void logIdOpen(Integer id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecoder.decode(""), EventParam.of(StringDecoder.decode(""), formatIdText(id)));
    }

    public final void logIdDetail(Integer id, String msg) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecoder.decode(""), EventParam.of(StringDecoder.decode(""), formatIdText(id)), EventParam.of(StringDecoder.decode(""), msg));
    }

    public final void logIdClose(Integer id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecoder.decode(""), EventParam.of(StringDecoder.decode(""), formatIdText(id)));
    }

    public final void logIdNote(Integer id, String note) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecoder.decode(""), EventParam.of(StringDecoder.decode(""), formatIdText(id)), EventParam.of(StringDecoder.decode(""), note));
    }

    public final void logIdRetry(Integer id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecoder.decode(""), EventParam.of(StringDecoder.decode(""), formatIdText(id)));
    }

    public final void logIdFinish(Integer id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecoder.decode(""), EventParam.of(StringDecoder.decode(""), formatIdText(id)));
    }

    private AnalyticsLogger() {
    }
}
