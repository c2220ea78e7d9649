package app.telemetry;

public final class AnalyticsEvents {
    public final static AnalyticsEvents INSTANCE = new AnalyticsEvents();
    public static final String EVENT_KEY_1 = StringDecryptor.decode("");
    public static final String EVENT_KEY_2 = StringDecryptor.decode("");
    public static final String EVENT_KEY_3 = StringDecryptor.decode("");
    public static final String EVENT_KEY_4 = StringDecryptor.decode("");
    public static final String EVENT_KEY_5 = StringDecryptor.decode("");
    public static final String EVENT_KEY_6 = StringDecryptor.decode("");
    public static final String EVENT_KEY_7 = StringDecryptor.decode("");
    public static final String EVENT_KEY_8 = StringDecryptor.decode("");
    public static final String EVENT_KEY_9 = StringDecryptor.decode("");

    private AnalyticsEvents() {
    }

    public final void sendSignal() {
        EventLogger5.INSTANCE.logEvent(
                StringDecryptor.decode("")
        );
    }

    public final void sendFlag(boolean status) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                )
        );
    }

    public final void sendStop() {
        EventLogger5.INSTANCE.logEvent(
                StringDecryptor.decode("")
        );
    }

    public final void sendText(String detail) {
        Preconditions2.checkNotNull(detail, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        detail
                )
        );
        EventLogger5.INSTANCE.logEventLowercaseKeys(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        detail
                )
        );
    }

    public final void sendIntText(int x, String status) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        String.valueOf(x)
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                )
        );
    }

    public final void sendPing() {
        EventLogger5.INSTANCE.logEvent(
                StringDecryptor.decode("")
        );
    }

    public final void sendPong() {
        EventLogger5.INSTANCE.logEvent(
                StringDecryptor.decode("")
        );
    }

    public final void sendLabel(String status) {
        Preconditions2.checkNotNull(status, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                )
        );
    }

    public final void sendCount(int x) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        String.valueOf(x)
                )
        );
    }

    public final void sendName(String detail) {
        Preconditions2.checkNotNull(detail, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        detail
                )
        );
    }

    public final void sendIndex(int step) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        StringDecryptor.decode("")
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        step
                )
        );
    }

    public final void sendLevel(int step) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        StringDecryptor.decode("")
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        step
                )
        );
    }

    public final void sendRank(int step) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        StringDecryptor.decode("")
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        step
                )
        );
    }

    public final void sendTitle(String headline) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        headline
                )
        );
    }

    public final void sendPair(String body, String status) {
        Preconditions2.checkNotNull(body, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        body
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                )
        );
    }

    public final void sendUrlLike(String detail) {
        Preconditions2.checkNotNull(detail, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        detail
                )
        );
        EventLogger5.INSTANCE.logEventLowercaseKeys(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        detail
                )
        );
    }

    public final void sendRange(int x, int y) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        x
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        y
                )
        );
    }

    public final void sendEmpty() {
        EventLogger5.INSTANCE.logEvent(
                StringDecryptor.decode("")
        );
    }

    public final void sendTwo(String key, String message) {
        Preconditions2.checkNotNull(key, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(message, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        key
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        message
                )
        );
    }

    public final void sendFinish() {
        EventLogger5.INSTANCE.logEvent(
                StringDecryptor.decode("")
        );
    }

    public final void sendRangeAlt(int x, int y) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        x
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        y
                )
        );
    }

    public final void sendRangeBeta(int x, int y) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        x
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        y
                )
        );
    }

    public final void sendSkip() {
        EventLogger5.INSTANCE.logEvent(
                StringDecryptor.decode("")
        );
    }

    public final void sendValue(String status) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                )
        );
    }

    public final void sendTag(String status) {
        Preconditions2.checkNotNull(status, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                )
        );
    }

    public final void sendCategory(String detail) {
        Preconditions2.checkNotNull(detail, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        detail
                )
        );
    }

    public final void sendShow() {
        EventLogger5.INSTANCE.logEvent(
                StringDecryptor.decode("")
        );
    }

    public final void sendWarning(String status) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                )
        );
    }

    public final void sendHide() {
        EventLogger5.INSTANCE.logEvent(
                StringDecryptor.decode("")
        );
    }

    public final void sendError(String status) {
        Preconditions2.checkNotNull(status, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                )
        );
    }

    public final void sendCancel() {
        EventLogger5.INSTANCE.logEvent(
                StringDecryptor.decode("")
        );
    }

    public final void sendStatus(String status) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                )
        );
    }

    public final void sendRetry() {
        EventLogger5.INSTANCE.logEvent(
                StringDecryptor.decode("")
        );
    }

    public final void sendInfo(String status) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                )
        );
    }

    public final void sendLoad() {
        EventLogger5.INSTANCE.logEvent(
                StringDecryptor.decode("")
        );
    }

    public final void sendLoadTag(String status) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                )
        );
    }

    public final void sendBoxed(Integer x) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        x
                )
        );
    }

    public final void sendBoxedMixed(Integer x, String status, Integer y) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        x
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        y
                )
        );
    }

    public final void sendSync() {
        EventLogger5.INSTANCE.logEvent(
                StringDecryptor.decode("")
        );
    }

    public final void sendSyncTag(String status) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                )
        );
    }

    public final void sendNamedPair(String body, String status) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        body
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                )
        );
    }

    public final void sendBegin() {
        EventLogger5.INSTANCE.logEvent(
                StringDecryptor.decode("")
        );
    }

    public final void sendKey(String status) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                )
        );
    }

    public final void sendReset() {
        EventLogger5.INSTANCE.logEvent(
                StringDecryptor.decode("")
        );
    }

    public final void sendKeyed(String body, String status) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        body
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                )
        );
    }

    public final void sendMapped(String key, String message) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        key
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        mapEventName(message)
                )
        );
    }

    public final void sendQuad(String statusNew, String statusActive, String statusReturn, String detail) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        statusNew
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        statusActive
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        statusReturn
                ),
                EventParam.of(
                        StringDecryptor.decode(""),
                        detail
                )
        );
    }

    // Replaces a known name with its mapped value; any other name is returned unchanged.
    public final String mapEventName(String eventName) {
        if (eventName != null) {
            switch (eventName.hashCode()) {
                case -1381757067:
                    if (eventName.equals(StringDecryptor.decode(""))) {
                        return StringDecryptor.decode("");
                    }
                    break;
                case -1453871585:
                    if (eventName.equals(StringDecryptor.decode(""))) {
                        return StringDecryptor.decode("");
                    }
                    break;
                case -248747915:
                    if (eventName.equals(StringDecryptor.decode(""))) {
                        return StringDecryptor.decode("");
                    }
                    break;
                case 3649703:
                    if (eventName.equals(StringDecryptor.decode(""))) {
                        return StringDecryptor.decode("");
                    }
                    break;
                case 354670409:
                    if (eventName.equals(StringDecryptor.decode(""))) {
                        return StringDecryptor.decode("");
                    }
                    break;
                case 545146259:
                    if (eventName.equals(StringDecryptor.decode(""))) {
                        return StringDecryptor.decode("");
                    }
                    break;
                case 771468724:
                    if (eventName.equals(StringDecryptor.decode(""))) {
                        return StringDecryptor.decode("");
                    }
                    break;
                case 1526716626:
                    if (eventName.equals(StringDecryptor.decode(""))) {
                        return StringDecryptor.decode("");
                    }
                    break;
                case 1626484870:
                    if (eventName.equals(StringDecryptor.decode(""))) {
                        return StringDecryptor.decode("");
                    }
                    break;
            }
        }
        return eventName;
    }

    public final void sendNote(String status) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                )
        );
    }

    public final void sendEnd() {
        EventLogger5.INSTANCE.logEvent(
                StringDecryptor.decode("")
        );
    }

    public final void sendDetail(String status) {
        EventLogger5.INSTANCE.logEventWithParams(
                StringDecryptor.decode(""),
                EventParam.of(
                        StringDecryptor.decode(""),
                        status
                )
        );
    }

    public final int getVersion() {
        return 1;
    }
}
