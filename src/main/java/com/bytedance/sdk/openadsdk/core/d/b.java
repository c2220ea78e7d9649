/*
 * A plain holder of four strings and three ints behind overloaded getters and setters; h() reads
 * six of the values back through the getters and writes them into a new JSONObject under decoded
 * keys.
 */
package com.bytedance.sdk.openadsdk.core.d;

import com.bytedance.sdk.openadsdk.utils.u;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class b {
    private String c;
    private int d;
    private int e;
    private String b;
    private int f;
    private String a;
    private String g;

    public String a() {
        return g;
    }

    public void a(String value) {
        this.g = value;
    }

    public String b() {
        return a;
    }

    public void b(String value) {
        this.a = value;
    }

    public String c() {
        return b;
    }

    public void c(String value) {
        this.b = value;
    }

    public String d() {
        return c;
    }

    public void d(String value) {
        this.c = value;
    }

    public int e() {
        return d;
    }

    /**
     * The int overload of a sets field d, which e() returns, not field a; the String overloads and
     * the int overloads write different fields.
     */
    public void a(int value) {
        this.d = value;
    }

    public int f() {
        return e;
    }

    public void b(int value) {
        this.e = value;
    }

    public int g() {
        return f;
    }

    public void c(int value) {
        this.f = value;
    }

    /**
     * 转为JSON对象
     */
    public JSONObject h() {
        JSONObject json = new JSONObject();
        // Puts run in order, so if two decoded keys are equal the later value replaces the
        // earlier; a null string value leaves its key out.
        try {
            json.put(StringDecryptor.decode(""), c());
            json.put(StringDecryptor.decode(""), g());
            json.put(StringDecryptor.decode(""), f());
            json.put(StringDecryptor.decode(""), b());
            json.put(StringDecryptor.decode(""), d());
            json.put(StringDecryptor.decode(""), e());
        } catch (Exception e) {
            u.b(e.toString());
        }
        return json;
    }
}
