/*
 * A shared listener that registers itself with the b.a.a() instance and turns each JSONObject it
 * receives into a c write task queued on j.a. Each task is stamped with the time the callback
 * arrived; b() calls c() on that same instance.
 */
package com.huawei.hianalytics.f.f;

import android.content.Context;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class b implements com.huawei.hianalytics.b.b {
    private static b b;

    private Context a_10;

    public b(Context context) {
        this.a_10 = context;
    }

    public static b a(Context context) {
        b result;
        // The lock is b.a.class rather than this class, and only the first caller's context is
        // kept; later contexts are ignored.
        synchronized (com.huawei.hianalytics.b.a.class) {
            if (b == null) {
                b = new b(context);
            }
            result = b;
        }
        return result;
    }

    public void a() {
        com.huawei.hianalytics.b.a.a().a(this.a_10, this);
    }

    @Override
    public void a(JSONObject data) {
        // The whole JSON object is stored as the record content, with two fixed strings as app id
        // and extra.
        com.huawei.hianalytics.f.g.j.a(new c(this.a_10, StringDecryptor.decode(""),
                StringDecryptor.decode(""), data.toString(), System.currentTimeMillis()));
    }

    public void b() {
        com.huawei.hianalytics.b.a.a().c();
    }
}
