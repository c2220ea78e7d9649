package app.telemetry;

public final class EventReporter7 {
    public final static EventReporter7 INSTANCE = new EventReporter7();

    private EventReporter7() {
    }

    public final void sendDefault() {
        EventTracker7 tracker = DesktopDialogSdk.INSTANCE.getEventTracker();
        if (tracker != null) {
            tracker.track(
                    StringDecryptor.decode("")
            );
        }
    }

    public final void sendWithIntegers(Integer x, Integer y, String status) {
        EventTracker7 tracker = DesktopDialogSdk.INSTANCE.getEventTracker();
        if (tracker != null) {
            tracker.trackWithParams(
                    StringDecryptor.decode(""),
                    EventParam.of(
                            StringDecryptor.decode(""),
                            x
                    ),
                    EventParam.of(
                            StringDecryptor.decode(""),
                            y
                    ),
                    EventParam.of(
                            StringDecryptor.decode(""),
                            status
                    )
            );
        }
    }

    public final void sendPair(String body, String status) {
        EventTracker7 tracker = DesktopDialogSdk.INSTANCE.getEventTracker();
        if (tracker != null) {
            tracker.trackWithParams(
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
    }

    public final void sendMessage(String value) {
        EventTracker7 tracker = DesktopDialogSdk.INSTANCE.getEventTracker();
        if (tracker != null) {
            tracker.trackWithParams(
                    StringDecryptor.decode(""),
                    EventParam.of(
                            StringDecryptor.decode(""),
                            value
                    )
            );
        }
    }

    public final void sendIntegersAlt(Integer x, Integer y, String status) {
        EventTracker7 tracker = DesktopDialogSdk.INSTANCE.getEventTracker();
        if (tracker != null) {
            tracker.trackWithParams(
                    StringDecryptor.decode(""),
                    EventParam.of(
                            StringDecryptor.decode(""),
                            x
                    ),
                    EventParam.of(
                            StringDecryptor.decode(""),
                            y
                    ),
                    EventParam.of(
                            StringDecryptor.decode(""),
                            status
                    )
            );
        }
    }

    public final void sendPairAlt(String body, String status) {
        EventTracker7 tracker = DesktopDialogSdk.INSTANCE.getEventTracker();
        if (tracker != null) {
            tracker.trackWithParams(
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
    }

    public final void sendTriple(String kind, String statusNew, String statusOld) {
        EventTracker7 tracker = DesktopDialogSdk.INSTANCE.getEventTracker();
        if (tracker != null) {
            tracker.trackWithParams(
                    StringDecryptor.decode(""),
                    EventParam.of(
                            StringDecryptor.decode(""),
                            kind
                    ),
                    EventParam.of(
                            StringDecryptor.decode(""),
                            statusNew
                    ),
                    EventParam.of(
                            StringDecryptor.decode(""),
                            statusOld
                    )
            );
        }
    }

    public final void sendMixed(String status1, Integer value1, Integer value2, String status2) {
        EventTracker7 tracker = DesktopDialogSdk.INSTANCE.getEventTracker();
        if (tracker != null) {
            tracker.trackWithParams(
                    StringDecryptor.decode(""),
                    EventParam.of(
                            StringDecryptor.decode(""),
                            status1
                    ),
                    EventParam.of(
                            StringDecryptor.decode(""),
                            value1
                    ),
                    EventParam.of(
                            StringDecryptor.decode(""),
                            value2
                    ),
                    EventParam.of(
                            StringDecryptor.decode(""),
                            status2
                    )
            );
        }
    }
}
