package app.telemetry;

import java.util.Map;

/** EventReporter4's sink: an event of an internal space goes to the hub's own reporter, any other to the app's config. */
public class EventRouter2 implements EventSink {
    private final EventRouter router;

    EventRouter2(AppConfig configProvider, StatsReporter statsReporter) {
        this.router = new EventRouter(configProvider, statsReporter);
    }

    @Override
    public void report(String eventName, Map<String, Object> eventValues) {
        router.onEvent(eventName, eventValues);
    }
}
