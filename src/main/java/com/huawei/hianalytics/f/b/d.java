/*
 * Reads one string field out of JSON text. a(String) skips empty input, parses the text into a
 * JSONObject and hands it to a(JSONObject), which stores the value of one fixed key for a() to
 * return. Malformed text is logged, and the previous value is left in place.
 */
package com.huawei.hianalytics.f.b;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

/**
 * 保存从json中解析的单个值
 */
public class d {

    private String a;

    public String a() {
        return a;
    }


    /**
     * 解析json格式的字符串
     *
     * @param jsonString json格式的字符串
     */
    public void a(String jsonString) {
        // 为空则不处理
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }

        try {
            // 将字符串转换成JSON格式
            JSONObject jsonObject = new JSONObject(jsonString);
            // 解析json
            a(jsonObject);
        } catch (JSONException e) {
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
    }


    /**
     * 从JSONObject中读取值
     *
     * @param jsonObject JSONObject
     */
    public void a(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optString returns an empty string for a missing key, so a non-null object always
        // replaces the value with non-null text.
        a = jsonObject.optString(StringDecryptor.decode(""));
    }
}
