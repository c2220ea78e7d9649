package app.telemetry;

import kotlin.TuplesKt;

// The lucky bag screen's click events (its dialogs' buttons), logged as the app's other trackers log theirs.
public final class LuckyBagTracker {
    public static final LuckyBagTracker INSTANCE = new LuckyBagTracker();
    private static final String clickEvent = "lucky_bag_click";
    private static final String targetParam = "target";

    private LuckyBagTracker() {
    }

    public final void trackClick(String target) {
        EventLogger5.INSTANCE.logEventWithParams(clickEvent, TuplesKt.to(targetParam, target));
    }
}
