/*
 * A plain record of seven string fields that a() serializes to a JSONObject. Setters a, b and c
 * store an empty string for null or empty input, and e ignores null so its field keeps its empty
 * default. Setters d, f and g store whatever is passed, including null. Because JSONObject.put
 * with a null value removes the key, any field still null is left out of the output.
 */
package com.huawei.hianalytics.f.b;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

/**
 * 可转成json的记录
 */
public class b {
    private String a;

    private String b_3;

    private String c;

    /**
     * Starts as an empty string, so its key is present in a() even when e(String) is never called.
     */
    private String e = "";

    private String d;

    private String f;

    private String g;

    /**
     * 将记录转成json值
     */
    public JSONObject a() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decode(""), a);
            json.put(StringDecryptor.decode(""), b_3);
            json.put(StringDecryptor.decode(""), c);
            json.put(StringDecryptor.decode(""), this.e);
            json.put(StringDecryptor.decode(""), d);
            json.put(StringDecryptor.decode(""), f);
            json.put(StringDecryptor.decode(""), g);

        } catch (JSONException e) {
            // On error the partly filled object is still returned.
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        return json;
    }


    public void a(String value) {
        if (TextUtils.isEmpty(value)) {
            this.a = "";
            return;
        }
        this.a = value;
    }

    public void b(String value) {
        if (TextUtils.isEmpty(value)) {
            this.b_3 = "";
            return;
        }
        this.b_3 = value;
    }

    public void c(String value) {
        if (TextUtils.isEmpty(value)) {
            this.c = "";
            return;
        }
        this.c = value;
    }


    public void d(String value) {
        this.d = value;
    }

    public void e(String value) {
        // Unlike setters a, b and c, an empty string is accepted here; only null is ignored.
        if (value != null) {
            this.e = value;
        }
    }


    public void f(String value) {
        this.f = value;
    }


    public void g(String value) {
        this.g = value;
    }
}
