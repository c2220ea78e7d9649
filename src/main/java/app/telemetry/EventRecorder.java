package app.telemetry;

import android.os.Build;

import com.daltedex.business.bbase;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

public class EventRecorder {

    private static EventRecorder instance;

    private static boolean recordEnabled = true;
    private static boolean debugEnabled;

    private String usageType;

    protected CopyOnWriteArraySet<EventLogger.RecordListener> listeners;

    private EventRecorder() {
        init();
    }

    /**
     * Returns the EventRecorder singleton
     *
     * @return the EventRecorder
     */
    public static synchronized EventRecorder getInstance() {
        if (null == instance) {
            instance = new EventRecorder();
        }
        return instance;
    }

    private void init() {
        usageType = bbase.cba().getUsage().getUsage_type();
        if (null == usageType) {
            usageType = bbase.cbd().getPackageName().replace(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        bbase.cay(StringDecryptor.decode("") + usageType);
        UsageTracker.init(new DefaultUploadConfig(bbase.cbd().getApplicationContext()));
        listeners = new CopyOnWriteArraySet<>();
    }

    public void logInt(String eventId, int value) {
        logString(eventId, String.valueOf(value));
    }

    public void logString(String eventId, String value) {
        if (recordEnabled) {
            recordInternal(eventId, value);
        }
        if (debugEnabled) {
            bbase.cbw().caz(eventId, value);
        }
    }

    public void logMap(String eventId, Map params) {
        if (recordEnabled) {
            recordMapInternal(eventId, params);
        }
        if (debugEnabled) {
            bbase.cbw().caz(eventId, params);
        }
    }

    public void logStringPair(String type, String eventId, String value) {
        try {
            recordTyped(type, eventId, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logStringMap(String type, String eventId, Map values) {
        try {
            recordTypedMap(type, eventId, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logIntAsync(String eventId, int value) {
        logStringAsync(eventId, String.valueOf(value));
    }

    public void logBoolean(String eventId, boolean value) {
        logStringAsync(eventId, String.valueOf(value));
    }

    public void logStringAsync(String eventId, String value) {
        recordInternal(eventId, value);
    }

    public void logMapAsync(String eventId, Map params) {
        recordMapInternal(eventId, params);
    }

    public void recordWithMap(String eventId, Map params) {
        if (recordEnabled) {
            recordMapInternal(eventId, params);
        }
    }

    private void recordInternal(String eventId, String value) {
        Map eventMap = new HashMap();
        eventMap.put(StringDecryptor.decode(""), value);
        addCommonParams(eventMap);
        UsageTracker.reportWithExtras(usageType, eventId, eventMap);
        bbase.caz(StringDecryptor.decode(""), StringDecryptor.decode("") + eventId + " " + eventMap);
        notifyListeners(usageType, eventId, eventMap);
    }

    private void recordMapInternal(String eventId, Map params) {
        addCommonParams(params);
        UsageTracker.reportWithExtras(usageType, eventId, params);
        bbase.caz(StringDecryptor.decode(""), StringDecryptor.decode("") + eventId + " " + params);
        notifyListeners(usageType, eventId, params);
    }

    private void recordTyped(String type, String eventId, String value) {
        Map eventMap = new HashMap();
        eventMap.put(StringDecryptor.decode(""), value);
        addCommonParams(eventMap);
        UsageTracker.reportWithExtras(type, eventId, eventMap);
        bbase.caz(StringDecryptor.decode(""), StringDecryptor.decode("") + type + " " + eventId + " " + eventMap);
        notifyListeners(usageType, eventId, eventMap);
    }

    private void recordTypedMap(String type, String eventId, Map values) {
        addCommonParams(values);
        UsageTracker.reportWithExtras(type, eventId, values);
        bbase.caz(StringDecryptor.decode(""), StringDecryptor.decode("") + type + " " + eventId + " " + values);
        notifyListeners(usageType, eventId, values);
    }

    @SuppressWarnings("unchecked")
    private void addCommonParams(Map params) {
        params.put(StringDecryptor.decode(""), bbase.cca());
        params.put(StringDecryptor.decode(""), bbase.cbo().cbb());
        params.put(StringDecryptor.decode(""), bbase.cbo().cbd());
        params.put(StringDecryptor.decode(""), "" + DeviceInfo4.getVersionCode(bbase.cbd()));
        params.put(StringDecryptor.decode(""), StringDecryptor.decode(bbase.caz() ? "" : ""));
        params.put(StringDecryptor.decode(""), bbase.cba().getPkg());
        params.put(StringDecryptor.decode(""), "" + Build.VERSION.SDK_INT);
        params.put(StringDecryptor.decode(""), UUID.randomUUID().toString());
        try {
            if (!params.containsKey(StringDecryptor.decode(""))) {
                params.put(StringDecryptor.decode(""), String.valueOf(AnalyticsCore.getInstance().getSessionCount()));
                params.put(StringDecryptor.decode(""), String.valueOf(AnalyticsCore.getInstance().getSessionId()));
            }
        } catch (Exception ex) {
        }
    }

    public void flush() {
        UsageTracker.setEnabled(true);
    }

    private void notifyListeners(String type, String event_id, Map<String, Object> values) {
        if (listeners != null) {
            for (EventLogger.RecordListener listener : listeners) {
                listener.onRecord(type, event_id, values);
            }
        }
    }
}
