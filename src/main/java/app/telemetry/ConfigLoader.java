package app.telemetry;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The app's config as the mediation hub holds it: each call goes to the app's own config; reports also go to the listener. */
public class ConfigLoader implements AppConfig {
    private final AppConfig config;
    private ReportListener reportListener;

    public ConfigLoader(AppConfig config) {
        this.config = config;
    }

    public void setReportListener(ReportListener reportListener) {
        this.reportListener = reportListener;
    }

    @Override
    public boolean isDebugMode() {
        return config.isDebugMode();
    }

    @Override
    public void reportEvent(String eventName, Map<String, Object> eventParams) {
        config.reportEvent(eventName, eventParams);
    }

    @Override
    public void setAppContext(Context context) {
        config.setAppContext(context);
    }

    @Override
    public HashMap<Integer, String> getBackupMediationConfigs() {
        return config.getBackupMediationConfigs();
    }

    @Override
    public HashMap<Integer, String> getBackupFunctionConfigs() {
        return config.getBackupFunctionConfigs();
    }

    @Override
    public boolean isReportEnabled() {
        return config.isReportEnabled();
    }

    @Override
    public int getConfigVersion() {
        return config.getConfigVersion();
    }

    @Override
    public void report(String tag, Map<String, Object> event) {
        config.report(tag, event);
        if (reportListener != null) {
            reportListener.onReport(null, tag, event);
        }
    }
}
