package app.telemetry;

import kotlin.TuplesKt;

// Reports the sleep time editor being shown, with the area that opened it.
public final class SleepPageTracker {
    public static final SleepPageTracker INSTANCE = new SleepPageTracker();

    private SleepPageTracker() {
    }

    public final void trackPageShown(String areaName) {
        EventLogger5.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), areaName));
    }
}
