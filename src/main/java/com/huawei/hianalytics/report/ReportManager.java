package com.huawei.hianalytics.report;

import android.content.Context;

import com.huawei.hianalytics.core.cache.model.CacheItem;
import com.huawei.hianalytics.core.cache.model.ReportRule;
import com.huawei.hianalytics.cipher.EventUtil;
import com.huawei.hianalytics.event.CacheWriteTask;
import com.huawei.hianalytics.event.EventReporter;
import com.huawei.hianalytics.log.HiLog;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

/**
 * report manager
 */
public class ReportManager {
    private static Context appContext;
    private static final Object LOCK = new Object();

    private static void sendReport(Context context, String eventId, long time, LinkedHashMap<String, String> event, String eventType, String action, long timestamp, String prefsName) {
        JSONObject eventJson = EventUtil.buildEventJson(eventId, time, event, action);
        EventUtil.postTask(new CacheWriteTask(context, prefsName, eventType, eventJson.toString(), timestamp));
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void sendRule(ReportRule reportRule, String prefsName) {
        if (reportRule != null) {
            if (reportRule.isValid()) {
                sendReport(appContext, reportRule.getEventId(), reportRule.getDuration(), null, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), reportRule.getTime(), prefsName);
            }
        }
    }

    public static void sendCacheItem(CacheItem cacheItem, String prefsName) {
        if (appContext == null) {
            String androidLogTag = StringDecryptor.decrypt("");
            String reportLog = StringDecryptor.decrypt("");
            HiLog.warn(androidLogTag, reportLog);
            return;
        }
        String processor = cacheItem.getEventId();
        String report = cacheItem.getValue();
        Long encoder = cacheItem.getTime();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecryptor.decrypt(""), report);
        } catch (JSONException e) {
            String tag = StringDecryptor.decrypt("");
            String message = StringDecryptor.decrypt("");
            HiLog.warn(tag, message);
        }
        CacheWriteTask cacheWriteTask = new CacheWriteTask(appContext, prefsName, processor, jSONObject.toString(), encoder.longValue());
        EventUtil.postTask(cacheWriteTask);
    }

    public static void flush(String prefsName) {
        EventReporter.getInstance().onEvent(prefsName, 0);
    }

    public static void sendRuleNow(ReportRule reportRule, String prefsName) {
        if (reportRule != null) {
            if (reportRule.isValid()) {
                sendReport(appContext, reportRule.getEventId(), 0L, null, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), reportRule.getTime(), prefsName);
            }
        }
    }

    public static void startCacheCleanup(String prefsName) {
        if (appContext == null) {
            String androidLogTag = StringDecryptor.decrypt("");
            String reportLog = StringDecryptor.decrypt("");
            HiLog.debug(androidLogTag, reportLog);
            return;
        }
        // the cleanup is posted only while the flag has not been written yet
        synchronized (LOCK) {
            if (com.huawei.hianalytics.f.h.b.a.a(appContext)) {
                String androidLogTag2 = StringDecryptor.decrypt("");
                String reportLog2 = StringDecryptor.decrypt("");
                HiLog.debug(androidLogTag2, reportLog2);
                return;
            }
            com.huawei.hianalytics.f.h.b.a.b(appContext);
        }
        EventUtil.postTask(new CacheCleaner(appContext, prefsName));
    }
}
