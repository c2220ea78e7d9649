package app.telemetry;

import com.daltedex.business.bbase;
import com.eldedor.android.mediation.api.MaterialErrorCode;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件记录器
 */

public final class EventLoggerImpl implements EventLogger {

    private static final Object instanceLock = new Object();
    private static volatile EventLoggerImpl instance;

    private static boolean initialized = false;

    private EventLoggerImpl() {
    }

    public static void register() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new EventLoggerImpl();
                }
            }
        }
        bbase.caz.caz(instance);
    }

    @Override
    public void init() {
        if (initialized) {
            return;
        }
        try {
            UsageTracker.init(new DefaultUploadConfig(bbase.cbd()));
            initialized = true;
            flush();
        } catch (IllegalArgumentException ignored) {
        }
    }

    @Override
    public void logEvent(String eventId) {
        EventRecorder.getInstance().logString(eventId, StringDecryptor.decode(""));
    }

    @Override
    public void logMap(String mapId, Map params) {
        EventRecorder.getInstance().logMap(mapId, params);
    }

    @Override
    public void logInt(String key, int value) {
        EventRecorder.getInstance().logInt(key, value);
    }

    @Override
    public void logString(String key, String value) {
        EventRecorder.getInstance().logString(key, value);
    }

    @Override
    public void logStringMap (String category, String method, Map value) {
        EventRecorder.getInstance().logStringMap(category, method, value);
    }

    @Override
    public void logStringPair (String category, String method, String name) {
        EventRecorder.getInstance().logStringPair(category, method, name);
    }

    @Override
    public void logBoolean(String key, boolean value) {
        EventRecorder.getInstance().logBoolean(key, value);
    }

    @Override
    public void logMapAsync(String mapId, Map params) {
        EventRecorder.getInstance().logMapAsync(mapId, params);
    }

    @Override
    public void logMapSync(String mapId, Map params) {
        EventRecorder.getInstance().recordWithMap(mapId, params);
    }

    @Override
    public void logIntAsync(String key, int value) {
        EventRecorder.getInstance().logIntAsync(key, value);
    }

    @Override
    public void logStringAsync(String key, String value) {
        EventRecorder.getInstance().logStringAsync(key, value);
    }

    @Override
    public void reportEvent(int tuId) {
        Map params = new HashMap();
        reportEventWithParams(tuId, params);
    }

    @Override
    public void reportEventWithParams(int tuId, Map params) {
        if (EventReporter4.listener != null) {
            params.put(StringDecryptor.decode(""), 714);
            params.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
            EventReporter4.getInstance().reportEvent(tuId, params);
        }
    }

    @Override
    public void reportShown(int tuId, String descriptor) {
        Map params = new HashMap();
        reportShouldShow(tuId, params, descriptor);
    }

    @Override
    public void reportShouldShow(int tuId, Map params, String descriptor) {
        if (EventReporter4.listener != null) {
            params.put(StringDecryptor.decode(""), 714);
            params.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
            EventReporter4.getInstance().reportStart(tuId, params);
        }
        bbase.cbk().cba().recordShouldShow(tuId);
    }

    @Override
    public void reportLoaded(int tuId, String descriptor, String networkName) {
        Map params = new HashMap();
        reportClicked(tuId, params, descriptor, networkName);
    }

    @Override
    public void reportClicked(int tuId, Map params, String descriptor, String networkName) {
        if (EventReporter4.listener != null) {
            params.put(StringDecryptor.decode(""), 714);
            params.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
            EventReporter4.getInstance().reportPause(tuId, params);
        }
    }

    @Override
    public void reportErrorCode(int tuId, String errorReason) {
        Map params = new HashMap();
        reportErrorWithParams(tuId, params, errorReason);
    }

    public void reportErrorWithParams(int tuId, Map params, String errorReason) {
        if (EventReporter4.listener != null) {
            params.put(StringDecryptor.decode(""), 714);
            params.put(StringDecryptor.decode(""),StringDecryptor.decode(""));
            MaterialErrorCode errorCode = MediationHub.mediationManager.getMaterialErrorCode(tuId);  //当前请求失败的错误代码
            String reason = "";
            switch (errorCode) {
                case ERROR_CODE_CONFIG:
                    reason = StringDecryptor.decode("");
                    break;
                case ERROR_CODE_MEMORY:
                    reason = StringDecryptor.decode("");
                    break;
                case ERROR_CODE_NETWORK:
                    reason = StringDecryptor.decode("");
                    break;
                case ERROR_CODE_NO_FILL:
                    reason = StringDecryptor.decode("");
                    break;
                case ERROR_CODE_NO_TU:
                    reason = StringDecryptor.decode("");
                    break;
            }
            params.put(StringDecryptor.decode(""), reason);

            int configErrorCode = MediationHub.mediationManager.getMaterialConfigErrorCode(tuId);
            params.put(StringDecryptor.decode(""), configErrorCode);
            EventReporter4.getInstance().reportStop(tuId, params);
        }
    }

    @Override
    public void reportErrorDetail(int tuId, String errorReason, String networkName) {
        Map params = new HashMap();
        reportFillResult(tuId, params, errorReason, networkName);
    }

    @Override
    public void reportFillResult(int tuId, Map params, String descriptor, String networkName) {
        if (EventReporter4.listener != null) {
            params.put(StringDecryptor.decode(""), 714);
            params.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
            EventReporter4.getInstance().reportResume(tuId, params);
        }
    }

    @Override
    public void reportFailed(int tuId, String descriptor, String networkName) {
        Map params = new HashMap();
        reportImpression(tuId, params, descriptor, networkName);
    }

    @Override
    public void reportImpression(int tuId, Map params, String descriptor, String networkName) {
        if (EventReporter4.listener != null) {
            params.put(StringDecryptor.decode(""), 714);
            params.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
            EventReporter4.getInstance().reportError(tuId, params);
        }
    }

    @Override
    public void flush() {
        EventRecorder.getInstance().flush();
    }

    @Override
    public void pauseEvents(String screenName) {
        ActivityReporter.INSTANCE.onPageEnter(screenName);
    }

    @Override
    public void resumeEvents(String screenName) {
        ActivityReporter.INSTANCE.onActivityCreated(screenName);
    }

    @Override
    public void addRecordListener(RecordListener listener) {
        if (EventRecorder.getInstance().listeners != null)
            EventRecorder.getInstance().listeners.add(listener);
    }
}
