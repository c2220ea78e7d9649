package app.telemetry;

import kotlin.TuplesKt;

/**
 * 通知展示上报
 */
public final class NotificationReporter {

    public static final NotificationReporter INSTANCE = new NotificationReporter();

    private NotificationReporter() {}

    /** Reports that a notification of the given kind was posted, and whether the user lets notifications show. */
    public final void reportShown(String type, boolean enabled) {
        Preconditions2.checkNotNullParameter(type, "type");
        EventLogger5.INSTANCE.logEventWithParams("notification_show",
                TuplesKt.to("type", type), TuplesKt.to("enabled", String.valueOf(enabled)));
    }
}
