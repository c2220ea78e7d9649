/*
 * Carries a tag, a label, an extra JSON object and an ad model (k), with fluent setters and
 * conversion to and from JSONObject. a(JSONObject) reads the values by constant keys and parses
 * the nested ad model through c_2.a. b() writes them back out. b.java builds one of these as the
 * extra payload of each download task.
 */
package com.bytedance.sdk.openadsdk.downloadnew.a.b;

import com.bytedance.sdk.openadsdk.core.c_2;
import com.bytedance.sdk.openadsdk.core.d.k;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class a {

    /**
     * Tag, set by a(String).
     */
    public String b;
    /**
     * Optional extra JSON; left out of b()'s output when null.
     */
    public JSONObject d;
    /**
     * Label, set by b(String).
     */
    public String c;
    /**
     * Ad model; b() writes it out as the result of af().
     */
    public k a;

    /**
     * Gives an empty instance to start a fluent chain.
     */
    public static a a() {
        return new a();
    }

    /**
     * A null json gives null, not an empty instance. A missing string key gives null because of
     * the null fallback passed to optString.
     */
    public static a a(JSONObject json) {
        if (json == null) {
            return null;
        }
        String tag = null;
        String label = null;
        JSONObject extra = null;
        k adModel = null;
        // Values read before a failure are kept, the rest stay null
        try {
            tag = json.optString(StringDecryptor.decode(""), null);
            label = json.optString(StringDecryptor.decode(""), null);
            extra = json.optJSONObject(StringDecryptor.decode(""));
            JSONObject source = json.optJSONObject(StringDecryptor.decode(""));
            // source is null when its key is absent; it is passed to c_2.a as it is.
            adModel = c_2.a(source);
        } catch (Exception ignored) {
        }
        return a()
                .a(tag)
                .b(label)
                .b(extra)
                .a(adModel);
    }

    public a a(k adModel) {
        this.a = adModel;
        return this;
    }

    public a a(String tag) {
        this.b = tag;
        return this;
    }

    public a b(JSONObject extra) {
        this.d = extra;
        return this;
    }

    public a b(String label) {
        this.c = label;
        return this;
    }

    /**
     * org.json's put with a null value removes the key, so a null tag or label leaves no entry. An
     * exception partway through returns the keys written so far.
     */
    public JSONObject b() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decode(""), b);
            json.put(StringDecryptor.decode(""), c);
            if (d != null) {
                json.put(StringDecryptor.decode(""), d);
            }
            if (a != null) {
                json.put(StringDecryptor.decode(""), a.af());
            }
        } catch (Exception ignored) {
        }
        return json;
    }
}
