/*
 * Builds one f record from a type, category and JSON payload, adds session data when the type and
 * key match, and queues it through j.b as a single-item a task.
 */
package com.huawei.hianalytics.f.f;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.telemetry.StringDecryptor;

public class h {
    private Context e;
    private String a_10;
    private String b_3;
    private String c;
    private String d;

    /**
     * The field names do not follow their roles: g passes appId, the type string, the category and
     * the JSON payload in that order, stored in a_10, b_3, c and d.
     */
    public h(String key, String value, String format, String category, Context context) {
        this.e = context;
        this.a_10 = key;
        this.b_3 = value;
        this.c = format;
        this.d = category;
    }

    public void a() {
        com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""), StringDecryptor.decode(""));
        com.huawei.hianalytics.f.b.c record = new com.huawei.hianalytics.f.b.f();
        long currentTime = System.currentTimeMillis();
        record.f(this.d);
        record.e(this.b_3);
        record.d(this.c);
        // The same timestamp is also used for the session lookup below.
        record.c("" + currentTime);
        record.g(this.a_10);

        if (StringDecryptor.decode("").equals(this.b_3) && com.huawei.hianalytics.a.a.e(this.a_10, StringDecryptor.decode("")))
        {
            // The tracker, keyed by a_10 and the current time, yields the session id and whether
            // this call started a new session.
            com.huawei.hianalytics.f.e.b sessionTracker = com.huawei.hianalytics.f.e.a.a().a(this.a_10, currentTime);
            String sessionId = sessionTracker.a();
            Boolean newSession = sessionTracker.b();
            record.a(sessionId);
            record.b("" + newSession);
        }

        List<com.huawei.hianalytics.f.b.e> cacheItems = new ArrayList<>();
        cacheItems.add(new com.huawei.hianalytics.f.b.g(record));
        // Queued with the stored context, the type string and the key, so the record is written
        // asynchronously.
        com.huawei.hianalytics.f.g.j.b(new a(this.e, cacheItems, this.b_3, this.a_10, 0));
    }
}
