// Stand-in for the maker's privacy SDK's statistics bridge (the interface com.daltedex.tark.privacy hands its events
// and id reads to), which no registry serves: what the app gives the privacy SDK at init.
package app.telemetry;

import java.util.Map;

public interface EventReporter3 {
    void setDebugMode(boolean enabled);

    void setReportingEnabled(boolean enabled);

    void reportEvent(String category, String action, String label);

    void reportEventWithParams(String category, String action, Map<String, Object> params);

    String getUserId();

    IdInfo getDeviceIds();

    IdInfo getAppIds();

    String getSessionId();
}
