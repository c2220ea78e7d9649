package app.telemetry;

import java.util.Map;

/**
 * 事件记录器
 */

public interface EventLogger {

    void init();

    void logEvent(String eventId);

    void logMap(String mapId, Map params);

    void logInt(String key, int value);

    void logString(String key, String value);

    void logStringMap(String category, String method, Map value);

    void logStringPair(String category, String method, String name);

    void logBoolean(String key, boolean value);

    void logMapAsync(String mapId, Map params);

    void logMapSync(String mapId, Map params);

    void logIntAsync(String key, int value);

    void logStringAsync(String key, String value);

    void reportEvent(int tuId);

    void reportEventWithParams(int tuId, Map params);

    void reportShown(int tuId, String descriptor);

    void reportShouldShow(int tuId, Map params, String descriptor);

    void reportLoaded(int tuId, String descriptor, String networkName);

    void reportClicked(int tuId, Map params, String descriptor, String networkName);

    void reportErrorCode(int tuId, String errorReason);

    void reportErrorDetail(int tuId, String errorReason, String networkName);

    void reportFillResult(int tuId, Map params, String descriptor, String networkName);

    void reportFailed(int tuId, String descriptor, String networkName);

    void reportImpression(int tuId, Map params, String descriptor, String networkName);

    void flush();

    void pauseEvents(String screenName);

    void resumeEvents(String screenName);

    void addRecordListener (RecordListener listener);

    interface RecordListener {
        void onRecord(String category, String method, Map<String, Object> params);
    }
}
