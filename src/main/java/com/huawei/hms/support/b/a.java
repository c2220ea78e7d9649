/*
 * Singleton that sends analytics events through HiAnalytics. Events given as a map are turned into
 * JSON and sent as they are. Events given as a string first pass a region check and are then
 * prefixed with the package name and the value from PackageInfoUtils.getAppIdFromMetaData. Nothing
 * is sent unless HiAnalytics reports that it has been initialised.
 */
package com.huawei.hms.support.b;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hianalytics.v2.HiAnalytics;
import com.huawei.hms.util.PackageInfoUtils;
import com.huawei.hms.support.log.a_2;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class a {
    private static a a;
    private static final Object b = new Object();

    public static a a() {
        // Lazy creation happens under the lock object b, so two threads cannot create two
        // instances.
        synchronized (b) {
            if (a == null) {
                a = new a();
            }
            return a;
        }
    }

    public void a(Context context, String eventId, Map<String, String> keyValues) {
        // A null map gives null and so sends no event, while an empty map gives "{}", which is
        // still sent; this path skips the region check.
        String content = a(keyValues);
        if (!TextUtils.isEmpty(content)) {
            b(context, eventId, content);
        }
    }

    public void a(Context context, String eventId, String content) {
        // b() returns true when the region does not match, so the event is dropped in that case.
        if (a().b()) {
            return;
        }
        if (context != null) {
            b(context, eventId, a(context, content));
        }
    }

    public void b(Context context, String eventId, String content) {
        if (context == null || !HiAnalytics.getInitFlag()) {
            return;
        }
        HiAnalytics.onEvent(context, eventId, content);
    }

    private String a(Context context, String content) {
        String packageName = context.getPackageName();
        String payload = StringDecryptor.decode("") + StringDecryptor.decode("") +
                packageName + StringDecryptor.decode("") + PackageInfoUtils.getAppIdFromMetaData(context) +
                StringDecryptor.decode("") + "" + StringDecryptor.decode("") + content;
        return payload;
    }

    private String a(Map<String, String> keyValues) {
        if (keyValues == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : keyValues.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            // A failed put ends the loop, but the entries added before it are still returned and
            // sent.
            a_2.d(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
        }
        return jsonObject.toString();
    }

    public boolean b() {
        boolean supported = PackageInfoUtils.isRegionMatched();
        if (!supported) {
            a_2.a(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return true;
        }
        return false;
    }
}
