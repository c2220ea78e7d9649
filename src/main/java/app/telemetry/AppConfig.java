package app.telemetry;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The host app's settings that the mediation hub reads (MediationHub.init takes one); the app's DefaultTrackerConfig
 * is one. What it does not give keeps the hub's defaults: no backup configs, reports on, version 0.
 */
public interface AppConfig {
    boolean isDebugMode();

    void reportEvent(String eventName, Map<String, Object> eventParams);

    default void setAppContext(Context context) {
    }

    default HashMap<Integer, String> getBackupMediationConfigs() {
        return null;
    }

    default HashMap<Integer, String> getBackupFunctionConfigs() {
        return null;
    }

    default boolean isReportEnabled() {
        return true;
    }

    default int getConfigVersion() {
        return 0;
    }

    default void report(String tag, Map<String, Object> event) {
        reportEvent(tag, event);
    }
}
