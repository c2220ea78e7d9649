package app.telemetry;

import com.eldedor.android.mediation.api.IMediationDataCollector;

import java.util.Map;

/** The mediation SDK's data collector: what the SDK records goes out through the hub's reporter. */
public class MediationCallback implements IMediationDataCollector {
    private final AppConfig configProvider;
    private final StatsReporter statsReporter;

    public MediationCallback(AppConfig configProvider, StatsReporter statsReporter) {
        this.configProvider = configProvider;
        this.statsReporter = statsReporter;
    }

    @Override
    public void recordData(String key, Map<String, Object> data) {
        statsReporter.reportByChannel(key, data);
    }

    public void recordInternalData(String key, Map<String, Object> data) {
        statsReporter.report(key, data);
    }
}
