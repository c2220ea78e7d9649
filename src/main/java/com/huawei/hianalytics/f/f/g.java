/*
 * Acts as a process-wide reporter that turns page, custom and device-info events into task objects
 * and hands them to j.a for submission. a(Context) must run first: it stores the context that many
 * methods check, and those methods log and drop their event while it is null. The static map d
 * pairs each key with a start time so that an end call can compute a duration, after which the
 * entry is reset to 0. The instance comes from a(), which creates it lazily under a lock on the
 * class.
 */
package com.huawei.hianalytics.f.f;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class g {
    private static g a = null;
    /**
     * Start time in ms for each key; 0 or absent means no pending start, so the matching end
     * reports a duration of 0.
     */
    private static Map<String, Long> d = new HashMap<String, Long>();
    private com.huawei.hianalytics.f.c.a c = new com.huawei.hianalytics.f.c.a();
    private Context b_3 = null;
    /**
     * Time in ms of the last report let through by a(String, String); it starts at 0, so the first
     * call passes.
     */
    private long e = 0;

    public static g a() {
        return e();
    }

    /**
     * Builds the payload from page name, duration, params and action, stamps it with the current
     * time and submits it as a c task; every page start and end report ends here.
     */
    private static void a(String key, Context context, String pageName, long duration, LinkedHashMap<String, String> params, String eventType, String eventAction) {
        com.huawei.hianalytics.f.g.j.a(new c(context, key, eventType, com.huawei.hianalytics.f.g.j.a(pageName, duration, params, eventAction).toString(), System.currentTimeMillis()));
    }

    private static void a(String key, Context context, String pageName, LinkedHashMap<String, String> params) {
        long currentTimeMillis = System.currentTimeMillis();
        // Elapsed time since the recorded start, or 0 when no start was recorded
        long longValue = d.containsKey(key) ? d.get(key).longValue() : 0;
        // For a start of 1000 and now 4500 the duration is 3500; the two decoded values fill the
        // event type and action slots.
        a(key, context, pageName, longValue == 0 ? 0 : currentTimeMillis - longValue, params, StringDecryptor.decode(""), StringDecryptor.decode(""));
    }

    /**
     * The synchronized modifier and the block on g.class guard the same check, so the instance is
     * created once and is never reset.
     */
    private static synchronized g e() {
        g eventReporter;
        synchronized (g.class) {
            if (a == null) {
                a = new g();
            }
            eventReporter = a;
        }
        return eventReporter;
    }

    public void a(Context context) {
        this.b_3 = context;
        // Must come before the other reporting methods, which otherwise log and drop their events.
        com.huawei.hianalytics.f.g.j.a(new j(context));
    }

    public void a(String appId, int event_id) {
        // Passes the stored context as the context argument, so the null check in a(String,
        // Context, String) rejects the call until a(Context) has run.
        a(appId, this.b_3, com.huawei.hianalytics.f.g.i.a(event_id));
    }

    public void a(String appId, int type, String category, LinkedHashMap<String, String> obj) {
        JSONObject event = null;
        if (obj == null) {
            event = new JSONObject();
        } else {
            event = com.huawei.hianalytics.f.g.j.a(obj);
        }
        long currentTime = System.currentTimeMillis();
        // Type 2 events take their timestamp from i.a, which is given the current time; other
        // types keep the current time.
        if (2 == type) {
            currentTime = com.huawei.hianalytics.f.g.i.a(StringDecryptor.decode(""), currentTime);
        }
        com.huawei.hianalytics.f.g.j.a(new c(this.b_3, appId, type, category, event.toString(), currentTime));
    }

    public void a(String event_id, Context context) {
        if (context == null || this.b_3 == null) {
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        a(event_id, this.b_3, context.getClass().getCanonicalName(), null);
        // Clearing the start means a second end without a new start reports a duration of 0.
        d.put(event_id, 0L);
    }

    public void a(String appId, Context context, String index) {
        if (context == null || this.b_3 == null) {
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""), StringDecryptor.decode(""));
        // The d task receives the caller's context, not the stored one.
        com.huawei.hianalytics.f.g.j.a(new d(context, appId, index));
    }

    public void a(String index, Context context, LinkedHashMap<String, String> obj) {
        if (context == null || this.b_3 == null) {
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        a(index, this.b_3, context.getClass().getCanonicalName(), obj);
        d.put(index, 0L);
    }

    public void a(String key, String appId) {
        // Example: with the last report at 100000 ms, a call at 120000 is dropped and one at
        // 130001 passes and moves e forward; dropped calls leave e unchanged.
        long currentTime = System.currentTimeMillis();
        // At most one report per 30 seconds
        if (currentTime - this.e > 30000) {
            com.huawei.hianalytics.g.b.a(StringDecryptor.decode(""), StringDecryptor.decode(""));
            this.e = currentTime;
            a(key, this.b_3, appId);
            return;
        }
        com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
    }

    public void a(String type, String category, String support) {
        JSONObject json = new JSONObject();
        try {
            // A JSONException from put goes to the catch, which logs and skips the submit.
            json.put(StringDecryptor.decode(""), support);
            com.huawei.hianalytics.f.g.j.a(new c(this.b_3, type, category, json.toString(), System.currentTimeMillis()));
        } catch (JSONException e) {
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
    }

    public void a(String event_id, String pageName, LinkedHashMap<String, String> obj) {
        if (this.b_3 == null) {
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        a(event_id, this.b_3, pageName, obj);
        // Reset so that a later end without a new start reports a duration of 0.
        d.put(event_id, 0L);
    }

    public void a(boolean reporting) {
        if (this.b_3 == null) {
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } else if (reporting) {
            // true calls a() on the b instance for the stored context, false calls b().
            b.a(this.b_3).a();
        } else {
            b.a(this.b_3).b();
        }
    }

    public com.huawei.hianalytics.f.c.a b() {
        return this.c;
    }

    public void b(String appId, int type, String category, LinkedHashMap<String, String> obj) {
        JSONObject event = null;
        if (obj == null) {
            event = new JSONObject();
        } else {
            event = com.huawei.hianalytics.f.g.j.a(obj);
        }
        // Unlike the a variant, this runs h.a directly, with the type mapped to a string by i.a;
        // there is no context check, so a null context reaches h unchanged.
        new h(appId, com.huawei.hianalytics.f.g.i.a(type), category, event.toString(), this.b_3).a();
    }

    public void b(String name, Context context) {
        if (context == null || this.b_3 == null) {
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        // Records the start before reporting so that a later end call can measure from it; the
        // start itself is sent with a duration of 0.
        d.put(name, System.currentTimeMillis());
        a(name, this.b_3, context.getClass().getCanonicalName(), 0, null, StringDecryptor.decode(""), StringDecryptor.decode(""));
    }

    public void b(String name, Context context, LinkedHashMap<String, String> obj) {
        // The start time is stored even when the checks below reject the call, so a later end
        // still measures from it.
        d.put(name, System.currentTimeMillis());
        if (context == null || this.b_3 == null) {
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } else {
            a(name, this.b_3, context.getClass().getCanonicalName(), 0, obj, StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
    }

    public void b(String key, String value) {
        if (this.b_3 == null) {
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        // Each of the three device-info methods builds its JSON from a different b.a overload and
        // submits it only when the result is non-null.
        JSONObject deviceInfo = com.huawei.hianalytics.f.g.b.a(this.b_3, key, value);
        if (deviceInfo != null) {
            com.huawei.hianalytics.f.g.j.a(new c(this.b_3, StringDecryptor.decode(""), StringDecryptor.decode(""), deviceInfo.toString(), System.currentTimeMillis()));
        } else {
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }

    }

    public void b(String event_id, String pageName, LinkedHashMap<String, String> obj) {
        // No context check here: the start is stored and the report is submitted with whatever b_3
        // holds.
        d.put(event_id, System.currentTimeMillis());
        a(event_id, this.b_3, pageName, 0, obj, StringDecryptor.decode(""), StringDecryptor.decode(""));
    }

    public Context c() {
        return this.b_3;
    }

    public void c(String key, String value) {
        if (this.b_3 == null) {
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        JSONObject deviceInfo = com.huawei.hianalytics.f.g.b.a(key, value);
        if (deviceInfo != null) {
            com.huawei.hianalytics.f.g.j.a(new c(b_3, StringDecryptor.decode(""), StringDecryptor.decode(""), deviceInfo.toString(), System.currentTimeMillis()));
        } else {
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
    }

    public void d() {
        if (this.b_3 == null) {
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        JSONObject deviceInfo = com.huawei.hianalytics.f.g.b.a(this.b_3);
        if (deviceInfo != null) {
            com.huawei.hianalytics.f.g.j.a(new c(this.b_3, StringDecryptor.decode(""), StringDecryptor.decode(""), deviceInfo.toString(), System.currentTimeMillis()));
        } else {
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
    }

}
