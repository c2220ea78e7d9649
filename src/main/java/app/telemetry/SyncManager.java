package app.telemetry;

import android.content.Context;

/** Holds the context and the sink that the mediation hub's recorded events go to. */
public final class SyncManager {
    private static Context appContext;
    private static EventSink2 sink;

    private SyncManager() {
    }

    public static void init(Context context, EventSink2 eventSink) {
        appContext = context;
        sink = eventSink;
    }
}
