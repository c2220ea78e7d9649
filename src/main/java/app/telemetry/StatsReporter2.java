package app.telemetry;

import android.text.TextUtils;

import java.util.HashMap;

public class StatsReporter2 {
    private static final String TAG = StringDecryptor.decode("");

    private static final String REPORT_KEY = StringDecryptor.decode("");
    private static final String EVENT_PREFIX = StringDecryptor.decode("");

    private static int pid = -1;
    private static long startTime = -1;

    private static boolean initialized = false;

    public static void init() {
        if (initialized) {
            return;
        }
        pid = android.os.Process.myPid();
        startTime = System.currentTimeMillis();
        initialized = true;
    }

    public static void recordEvent(String eventName, String path) {
        HashMap<String, Object> params = buildBaseParams();
        params.put(StringDecryptor.decode(""), eventName);
        params.put(StringDecryptor.decode(""), path);
        sendEvent(StringDecryptor.decode(""), params);
    }

    static void recordResult(SyncResult syncResult) {
        HashMap<String, Object> params = buildBaseParams();
        params.put(StringDecryptor.decode(""), syncResult.getDescription());
        params.put(StringDecryptor.decode(""), syncResult.getBizCode());
        params.put(StringDecryptor.decode(""), syncResult.httpCode);
        params.put(StringDecryptor.decode(""), syncResult.bizCode);
        params.put(StringDecryptor.decode(""), syncResult.elapsedMillis);
        params.put(StringDecryptor.decode(""), syncResult.message);
        params.put(StringDecryptor.decode(""), syncResult.expName);
        params.put(StringDecryptor.decode(""), syncResult.requestType);
        sendEvent(StringDecryptor.decode(""), params);
    }

    static void recordTagged(String key, String msg) {
        HashMap<String, Object> params = buildBaseParams();
        params.put(StringDecryptor.decode(""), key);
        params.put(StringDecryptor.decode(""), msg);
        sendEvent(StringDecryptor.decode(""), params);
    }

    public static void recordValue(String key, long value) {
        HashMap<String, Object> params = buildBaseParams();
        params.put(StringDecryptor.decode(""), key);
        params.put(StringDecryptor.decode(""), value);
        sendEvent(StringDecryptor.decode(""), params);
    }

    static void recordTimings(String key, long now, long req, long consum) {
        HashMap<String, Object> params = buildBaseParams();
        params.put(StringDecryptor.decode(""), key);
        params.put(StringDecryptor.decode(""), now);
        params.put(StringDecryptor.decode(""), req);
        params.put(StringDecryptor.decode(""), consum);
        sendEvent(StringDecryptor.decode(""), params);
    }

    public static void recordFields(String key, String failed, String succeeded) {
        HashMap<String, Object> params = buildBaseParams();
        params.put(StringDecryptor.decode(""), key);
        params.put(StringDecryptor.decode(""), failed);
        params.put(StringDecryptor.decode(""), succeeded);
        sendEvent(StringDecryptor.decode(""), params);
    }

    private static HashMap<String, Object> buildBaseParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecryptor.decode(""), pid);
        params.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        long elapsedTime = System.currentTimeMillis() - startTime;
        params.put(StringDecryptor.decode(""), elapsedTime);
        return params;
    }

    private static void sendEvent(String eventName, HashMap<String, Object> params) {
        if (TextUtils.isEmpty(eventName) || params == null || params.size() == 0) {
            return;
        }
        DebugLog.info(TAG, StringDecryptor.decode(""), eventName, params.toString());
        try {
            UsageTracker.reportWithExtras(REPORT_KEY, EVENT_PREFIX + eventName, params);
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }
}
