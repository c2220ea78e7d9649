/*
 * Collects two strings and a string map through setters, then a() turns them into one JSONObject:
 * both strings at the top level plus the map entries in a nested object, or an empty object when
 * either string is missing.
 */
package com.bytedance.sdk.openadsdk.core.d;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class c {
    private String a;

    private String b;

    private Map<String, String> c;

    public void a(String value) {
        this.a = value;
    }

    public void b(String value) {
        this.b = value;
    }

    public void a(Map<String, String> value) {
        this.c = value;
    }

    /**
     * 转为JSON对象，两个字符串都非空时才写入内容
     */
    public JSONObject a() {
        JSONObject eventObject = new JSONObject();
        // TextUtils.isEmpty is true for null and "", so a null or empty value in either string
        // yields an empty object with no keys at all.
        if (!TextUtils.isEmpty(a) && !TextUtils.isEmpty(b)) {
            try {
                eventObject.put(StringDecryptor.decode(""), a);
                eventObject.put(StringDecryptor.decode(""), b);
                JSONObject extraObject = new JSONObject();
                // A null or empty map still writes the nested object, just with no entries.
                if (c != null && c.size() > 0) {
                    for (Map.Entry<String, String> entry : c.entrySet()) {
                        extraObject.put(entry.getKey(), entry.getValue());
                    }
                }
                eventObject.put(StringDecryptor.decode(""), extraObject);
            } catch (Exception ignore) {
            }
        }
        return eventObject;
    }
}
