package app.telemetry;

public final class MultiFieldEventReporter {
    public static final MultiFieldEventReporter INSTANCE = new MultiFieldEventReporter();

    private MultiFieldEventReporter() {
    }

    public final void reportBasicEvent(String action, String subAction, Integer duration, String id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), action), EventParam.of(StringDecryptor.decode(""), subAction), EventParam.of(StringDecryptor.decode(""), duration), EventParam.of(StringDecryptor.decode(""), id));
    }

    public final void reportClickEvent(String action, String subAction, Integer duration, String id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), action), EventParam.of(StringDecryptor.decode(""), subAction), EventParam.of(StringDecryptor.decode(""), duration), EventParam.of(StringDecryptor.decode(""), id));
    }

    public final void reportTargetEvent(String action, String subAction, Integer duration, String id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), action), EventParam.of(StringDecryptor.decode(""), subAction), EventParam.of(StringDecryptor.decode(""), duration), EventParam.of(StringDecryptor.decode(""), id));
    }

    public final void reportPlacementEvent(String action, String subAction, Integer duration, String id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), action), EventParam.of(StringDecryptor.decode(""), subAction), EventParam.of(StringDecryptor.decode(""), duration), EventParam.of(StringDecryptor.decode(""), id));
    }

    public final void reportRewardEvent(String action, String subAction, Integer duration, String id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), action), EventParam.of(StringDecryptor.decode(""), subAction), EventParam.of(StringDecryptor.decode(""), duration), EventParam.of(StringDecryptor.decode(""), id));
    }

    public final void reportSourceEvent(String action, String subAction, Integer duration, String id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), action), EventParam.of(StringDecryptor.decode(""), subAction), EventParam.of(StringDecryptor.decode(""), duration), EventParam.of(StringDecryptor.decode(""), id));
    }

    public final void reportWithTwoStrings(String action, String subAction, Integer duration, String id, String id2) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), action), EventParam.of(StringDecryptor.decode(""), subAction), EventParam.of(StringDecryptor.decode(""), duration), EventParam.of(StringDecryptor.decode(""), id), EventParam.of(StringDecryptor.decode(""), id2));
    }

    public final void reportTripleStringEvent(String action, String subAction, String id, Integer duration, String id2) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), action), EventParam.of(StringDecryptor.decode(""), subAction), EventParam.of(StringDecryptor.decode(""), id), EventParam.of(StringDecryptor.decode(""), duration), EventParam.of(StringDecryptor.decode(""), id2));
    }

    public final void reportWithFlag(String action, String subAction, Integer duration, Boolean flag, String id) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), action), EventParam.of(StringDecryptor.decode(""), subAction), EventParam.of(StringDecryptor.decode(""), duration), EventParam.of(StringDecryptor.decode(""), flag), EventParam.of(StringDecryptor.decode(""), id));
    }
}
