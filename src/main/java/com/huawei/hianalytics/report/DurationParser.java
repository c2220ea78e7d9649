package com.huawei.hianalytics.report;

import android.text.TextUtils;

import com.huawei.hianalytics.core.cache.model.ReportRule;
import com.huawei.hianalytics.log.HiLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

/**
 * duration parser
 */
public class DurationParser implements ReportHandler {
    private long parseDuration(String value) {
        long duration = -1;
        if (TextUtils.isEmpty(value)) {
            return duration;
        }
        try {
            duration = Long.parseLong(value) * 1000;
            return duration;
        } catch (NumberFormatException e) {
            String androidLogTag = StringDecryptor.decrypt("");
            String rule = StringDecryptor.decrypt("");
            HiLog.warn(androidLogTag, rule);
            return duration;
        }
    }

    private void addDurationRule(String rule, String prefsName) {
        String[] dates = rule.split(StringDecryptor.decrypt(""));
        if (dates.length != 3) {
            return;
        }
        String accountName = dates[0];
        String accountType = dates[1];
        String days = dates[2];
        if (!TextUtils.isEmpty(accountName)) {
            if (!(TextUtils.isEmpty(accountType) || TextUtils.isEmpty(days))) {
                long parseToServerStartTime = com.huawei.hianalytics.f.h.b.a.a(accountType);
                long parseDuration = parseDuration(days);
                if (parseToServerStartTime > 0 && parseDuration >= 0) {
                    ReportManager.sendRuleNow(new ReportRule(accountName, parseToServerStartTime), prefsName);
                    ReportManager.sendRule(new ReportRule(accountName, parseToServerStartTime + parseDuration, parseDuration), prefsName);
                }
            }
        }
    }

    @Override
    public void flush(String prefsName) {
        ReportManager.flush(prefsName);
    }

    @Override
    public void parseEntryList(String data, String prefsName) {
        if (!TextUtils.isEmpty(data)) {
            String[] split = data.split(StringDecryptor.decrypt(""));
            for (String durationRule : split) {
                addDurationRule(durationRule, prefsName);
            }
        }
    }

    @Override
    public void parseJsonEntries(String data, String prefsName) {
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONArray jsonArray = new JSONObject(data).getJSONArray(StringDecryptor.decrypt(""));
                if (jsonArray != null) {
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jObj = jsonArray.getJSONObject(i);
                        if (jObj != null) {
                            if (jObj.has(StringDecryptor.decrypt(""))) {
                                JSONArray jArr = jObj.getJSONArray(StringDecryptor.decrypt(""));
                                if (jArr != null) {
                                    int len = jArr.length();
                                    for (int j = 0; j < len; j++) {
                                        addDurationRule(jArr.getString(j), prefsName);
                                    }
                                }
                            }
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
