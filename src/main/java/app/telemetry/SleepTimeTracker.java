package app.telemetry;

import kotlin.TuplesKt;

// Reports the bed and wake-up times saved in the sleep time editor.
public final class SleepTimeTracker {
    public static final SleepTimeTracker INSTANCE = new SleepTimeTracker();

    private SleepTimeTracker() {
    }

    public final void trackSleepTimeSaved(String startText, String endText) {
        EventLogger5.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), startText), TuplesKt.to(StringDecryptor.decode(""), endText));
    }
}
