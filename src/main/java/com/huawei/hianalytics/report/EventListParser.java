package com.huawei.hianalytics.report;

import android.text.TextUtils;

import com.huawei.hianalytics.core.cache.model.CacheItem;
import com.huawei.hianalytics.log.HiLog;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

/**
 * event list parser
 */
public class EventListParser implements ReportHandler {
    private LinkedList<CacheItem> cacheItems = new LinkedList<CacheItem>();

    private void parseArray(JSONArray jSONArray) throws JSONException {
        for (int i = 0; i < jSONArray.length(); i++) {
            String string = jSONArray.getString(i);
            if (!(string == null || !isValidEntry(string))) {
                addEntry(string);
            }
        }
    }

    private boolean isValidEntry(String entry) {
        if (TextUtils.isEmpty(entry)) {
            String androidLogTag = StringDecryptor.decrypt("");
            String reportLog = StringDecryptor.decrypt("");
            HiLog.debug(androidLogTag, reportLog);
            return false;
        }
        String[] split = entry.split(StringDecryptor.decrypt(""));
        return split.length == 3;
    }

    private void addEntry(String entry) {
        String[] split = entry.split(StringDecryptor.decrypt(""));
        String type = split[0].replace(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        String report = split[1].replace(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        Long parsedDate = com.huawei.hianalytics.f.h.b.a.a(split[2]);
        if (!TextUtils.isEmpty(type) && parsedDate.longValue() != -1) {
            LinkedList linkedList = this.cacheItems;
            CacheItem cacheItem = new CacheItem(type, report, parsedDate.longValue());
            linkedList.add(cacheItem);
        }
    }

    @Override
    public void flush(String prefsName) {
        String androidLogTag = StringDecryptor.decrypt("");
        HiLog.debug(androidLogTag, StringDecryptor.decrypt("") + this.cacheItems.size() + StringDecryptor.decrypt(""));
        for (CacheItem item : this.cacheItems) {
            ReportManager.sendCacheItem(item, prefsName);
        }
        ReportManager.flush(prefsName);
        this.cacheItems.clear();
    }

    @Override
    public void parseEntryList(String data, String prefsName) {
        if (!TextUtils.isEmpty(data)) {
            for (String entry : data.split(StringDecryptor.decrypt(""))) {
                if (isValidEntry(entry)) {
                    addEntry(entry);
                }
            }
        }
    }

    @Override
    public void parseJsonEntries(String data, String prefsName) {
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONArray jSONArray;
                JSONObject jSONObject = new JSONObject(data);
                String key = StringDecryptor.decrypt("");
                if (jSONObject.isNull(key)) {
                    jSONArray = new JSONArray();
                } else {
                    jSONArray = jSONObject.getJSONArray(key);
                }
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject optJSONObject = jSONArray.optJSONObject(i);
                    if (optJSONObject != null) {
                        if (optJSONObject.has(StringDecryptor.decrypt(""))) {
                            parseArray(optJSONObject.optJSONArray(StringDecryptor.decrypt("")));
                        }
                    }
                }
            } catch (JSONException e) {
                String androidLogTag = StringDecryptor.decrypt("");
                String jsonCache = StringDecryptor.decrypt("");
                HiLog.error(androidLogTag, jsonCache);
            }
        }
    }
}
