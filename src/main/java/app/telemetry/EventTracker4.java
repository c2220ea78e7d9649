package app.telemetry;

import kotlin.TuplesKt;

public final class EventTracker4 {
    public static final String EVENT_KEY_ONE = fcy.caz("");
    public static final String EVENT_KEY_TWO = fcy.caz("");
    public static final String EVENT_KEY_THREE = fcy.caz("");
    public static final String EVENT_KEY_FOUR = fcy.caz("");
    public static final String EVENT_KEY_FIVE = fcy.caz("");
    public static final EventTracker4 INSTANCE = new EventTracker4();

    private EventTracker4() {
    }

    public final void logMixed(Integer firstValue, String firstText, Integer secondValue, String secondText) {
        EventLogger5.INSTANCE.logEventWithParams(fcy.caz(""), TuplesKt.to(fcy.caz(""), firstValue), TuplesKt.to(fcy.caz(""), firstText), TuplesKt.to(fcy.caz(""), secondValue), TuplesKt.to(fcy.caz(""), secondText));
    }

    public final void logLabel(String label) {
        EventLogger5.INSTANCE.logEventWithParams(fcy.caz(""), TuplesKt.to(fcy.caz(""), label));
    }

    public final void logLevel(int level) {
        EventLogger5.INSTANCE.logEventWithParams(fcy.caz(""), TuplesKt.to(fcy.caz(""), Integer.valueOf(level)));
    }

    public final void logRate(String rate) {
        EventLogger5.INSTANCE.logEventWithParams(fcy.caz(""), TuplesKt.to(fcy.caz(""), rate));
    }

    public final void logSource(String source) {
        EventLogger5.INSTANCE.logEventWithParams(fcy.caz(""), TuplesKt.to(fcy.caz(""), source));
    }

    public final void logOpen() {
        EventLogger5.INSTANCE.logEvent(fcy.caz(""));
    }

    public final void logResult(String result) {
        EventLogger5.INSTANCE.logEventWithParams(fcy.caz(""), TuplesKt.to(fcy.caz(""), result));
    }

    public final void logName(String name) {
        EventLogger5.INSTANCE.logEventWithParams(fcy.caz(""), TuplesKt.to(fcy.caz(""), name));
    }

    public final void logTarget(String target) {
        EventLogger5.INSTANCE.logEventWithParams(fcy.caz(""), TuplesKt.to(fcy.caz(""), target));
    }

    public final void logStart() {
        EventLogger5.INSTANCE.logEvent(fcy.caz(""));
    }

    public final void logStop() {
        EventLogger5.INSTANCE.logEvent(fcy.caz(""));
    }

    public final void logScore(int score) {
        EventLogger5.INSTANCE.logEventWithParams(fcy.caz(""), TuplesKt.to(fcy.caz(""), Integer.valueOf(score)));
    }

    public final void logTag(String tag) {
        EventLogger5.INSTANCE.logEventWithParams(fcy.caz(""), TuplesKt.to(fcy.caz(""), tag));
    }

    public final void logType(String type) {
        EventLogger5.INSTANCE.logEventWithParams(fcy.caz(""), TuplesKt.to(fcy.caz(""), type));
    }

    public final void logDetail(String detail) {
        EventLogger5.INSTANCE.logEventWithParams(fcy.caz(""), TuplesKt.to(fcy.caz(""), detail));
    }

    public final void logState(String state) {
        EventLogger5.INSTANCE.logEventWithParams(fcy.caz(""), TuplesKt.to(fcy.caz(""), state));
    }

    public final void logCount(int count) {
        EventLogger5.INSTANCE.logEventWithParams(fcy.caz(""), TuplesKt.to(fcy.caz(""), Integer.valueOf(count)));
    }

    public final void logAction(String action) {
        EventLogger5.INSTANCE.logEventWithParams(fcy.caz(""), TuplesKt.to(fcy.caz(""), action));
    }

    public final void logScreen(String screen) {
        EventLogger5.INSTANCE.logEventWithParams(fcy.caz(""), TuplesKt.to(fcy.caz(""), screen));
    }

    public final void logReason(String reason) {
        EventLogger5.INSTANCE.logEventWithParams(fcy.caz(""), TuplesKt.to(fcy.caz(""), reason));
    }
}
