/*
 * Sends each event to the stats reporter when it names a space the mediation manager marks as
 * internal, and to the app configuration otherwise.
 */
package app.telemetry;

import java.util.Map;

public class EventRouter implements EventSink2 {

    private AppConfig configProvider;
    private StatsReporter statsReporter;

    EventRouter(AppConfig configProvider, StatsReporter statsReporter) {
        this.configProvider = configProvider;
        this.statsReporter = statsReporter;
    }

    @Override
    public void onEvent(String tag, Map<String, Object> event) {
        // events of internal spaces go to the own reporter
        if (event.containsKey(StringDecryptor.decode(""))) {
            // The cast expects a boxed Integer under this key; a value of any other type makes
            // onEvent throw ClassCastException.
            int spaceId = (int) event.get(StringDecryptor.decode(""));
            // This reads the static manager in MediationHub, which is the default implementation
            // until applyMediation installs the real one.
            if (MediationHub.mediationManager.isInternalSpace(spaceId)) {
                statsReporter.reportByChannel(tag, event);
                return;
            }
        }
        this.configProvider.report(tag, event);
    }
}
