/*
 * Helpers that build event JSON and hand analytics tasks to executors. buildEventJson copies a
 * string map into a JSONObject through mapToJson, then adds the event id and, for one particular
 * action only, the time. postTask and postBackgroundTask pass an AnalyticsTask to the main or the
 * I/O TaskExecutor, and only log when the task or the executor is null. isExpired judges staleness
 * from a timestamp held as a string, and treats a missing or unparseable value as expired.
 */
package com.huawei.hianalytics.cipher;

import android.text.TextUtils;

import com.huawei.hianalytics.log.HiLog;
import com.huawei.hianalytics.executor.AnalyticsTask;
import com.huawei.hianalytics.executor.TaskExecutor;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

/**
 * event util class
 */
public class EventUtil {
    /**
     * A null map starts an empty object. Time is written only when action equals the fixed
     * expected value, so any other action yields JSON with just the event id and the map entries.
     * A JSONException is logged and the partly filled object is still returned.
     */
    private static JSONObject buildJson(long time, String eventId, String action, LinkedHashMap<String, String> data) {
        JSONObject jSONObject;
        if (data == null) {
            jSONObject = new JSONObject();
        } else {
            jSONObject = mapToJson(data);
        }
        try {
            String expectedAction = StringDecryptor.decrypt("");
            if (expectedAction.equals(action)) {
                jSONObject.put(StringDecryptor.decrypt(""), time);
            }
            jSONObject.put(StringDecryptor.decrypt(""), eventId);
        } catch (JSONException e) {
            String tag = StringDecryptor.decrypt("");
            String message = StringDecryptor.decrypt("");
            HiLog.warn(tag, message);
        }
        return jSONObject;
    }

    /**
     * Callers pass eventId first; this only reorders the arguments into buildJson's order.
     */
    public static JSONObject buildEventJson(String eventId, long time, LinkedHashMap<String, String> linkedHashMap, String action) {
        return buildJson(time, eventId, action, linkedHashMap);
    }

    /**
     * The map must not be null, which buildJson checks before calling. Entries with null or empty
     * keys are skipped, and a JSONException on one entry is logged while the loop goes on with the
     * rest.
     */
    public static JSONObject mapToJson(LinkedHashMap<String, String> data) {
        JSONObject jSONObject = new JSONObject();
        Iterator it = data.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            try {
                String key = (String) entry.getKey();
                if (!TextUtils.isEmpty(key)) {
                    jSONObject.put((String) entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                String tag = StringDecryptor.decrypt("");
                String message = StringDecryptor.decrypt("");
                HiLog.warn(tag, message);
            }
        }
        return jSONObject;
    }

    /**
     * A null task is logged and ignored.
     */
    public static void postTask(AnalyticsTask task) {
        if (task == null) {
            String tag = StringDecryptor.decrypt("");
            String message = StringDecryptor.decrypt("");
            HiLog.warn(tag, message);
            return;
        }
        // When no main executor is returned, the task is neither run nor queued; only its class's
        // simple name is logged.
        TaskExecutor instance = TaskExecutor.getMainExecutor();
        if (instance != null) {
            instance.execute(task);
            return;
        }
        String tag = StringDecryptor.decrypt("");
        String format = StringDecryptor.decrypt("");
        HiLog.warnFormat(tag, format, task.getClass().getSimpleName());
    }

    /**
     * The result is strictly greater-than. For example, with expiredTime "1000" and currentTime
     * 5000, an interval of 3000 gives 4000 > 3000 and returns true, while an interval of 4000
     * returns false. Empty or non-numeric input returns true.
     */
    public static boolean isExpired(String expiredTime, long currentTime, long interval) {
        if (TextUtils.isEmpty(expiredTime)) {
            return true;
        }
        try {
            return currentTime - Long.parseLong(expiredTime) > interval;
        } catch (NumberFormatException e) {
            String tag = StringDecryptor.decrypt("");
            String message = StringDecryptor.decrypt("");
            HiLog.warn(tag, message);
            return true;
        }
    }

    /**
     * Same flow as postTask, but it runs on the I/O executor, so a task sent here does not share
     * the main executor's queue.
     */
    public static void postBackgroundTask(AnalyticsTask task) {
        if (task == null) {
            String tag = StringDecryptor.decrypt("");
            String message = StringDecryptor.decrypt("");
            HiLog.warn(tag, message);
            return;
        }
        TaskExecutor instance = TaskExecutor.getIoExecutor();
        if (instance != null) {
            instance.execute(task);
            return;
        }
        String tag = StringDecryptor.decrypt("");
        String format = StringDecryptor.decrypt("");
        HiLog.warnFormat(tag, format, task.getClass().getSimpleName());
    }
}
