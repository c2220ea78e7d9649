/*
 * A task that sends a list of events as one report and caches the records again if sending fails.
 * run builds the report with l.a from the events, record type and app id, and may first run an m
 * refresher. It then applies the version step for mode 2 and stops if the report holds no records.
 * Otherwise it turns the report JSON into bytes, passes them through h.a and sends them with i.a.
 * A false result hands the records to a new e task through j.a.
 */
package com.huawei.hianalytics.f.f;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

class a implements f {
    private String d;

    /**
     * Application context, so the task does not hold on to an activity.
     */
    private Context b_3;

    private List<com.huawei.hianalytics.f.b.e> e;

    private i a;

    private String c_3;

    /**
     * Mode passed in by the creator; only 2 triggers the version step in a(int).
     */
    private int f = -1;

    a(Context context, List<com.huawei.hianalytics.f.b.e> list, String recordType, String appId, int trType) {
        this.b_3 = context.getApplicationContext();
        this.e = list;
        this.d = recordType;
        this.a = k.a(context);
        this.c_3 = appId;
        this.f = trType;
    }

    /**
     * Only mode 2 does anything: it reads a version name with c.c.b and stores it through both
     * a.b.e and g.g.c; every other mode, including the default -1, is a no-op.
     */
    private void a(int mode) {
        if (mode == 2) {
            com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            String versionName = com.huawei.hianalytics.c.c.b(this.b_3);
            com.huawei.hianalytics.a.b.e(versionName);
            com.huawei.hianalytics.f.g.g.c(this.b_3, versionName);
        }
    }

    /**
     * Returns false, without sending, when the report has no JSON or the charset is unsupported;
     * otherwise returns whatever i.a reports for the transformed bytes, record type and app id.
     */
    private boolean a(com.huawei.hianalytics.f.b.h reportData) {
        JSONObject json = reportData.b();
        if (json == null) {
            com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            return false;
        }
        String body = json.toString();
        try {
            return this.a.a(
                    com.huawei.hianalytics.f.g.h.a(body.getBytes(StringDecryptor.decode(""))), this.d, this.c_3);
        } catch (UnsupportedEncodingException unused) {
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            return false;
        }
    }

    @Override
    public void run() {
        com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                this.d, this.c_3);
        // The refresher runs only for one fixed record type and only while a.b.i() is empty, and
        // it finishes before the report is built.
        if (StringDecryptor.decode("").equals(this.d) && TextUtils.isEmpty(com.huawei.hianalytics.a.b.i())) {
            com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            m refresher = new m(this.b_3);
            refresher.a();
        }
        com.huawei.hianalytics.f.b.h report = l.a(this.e, this.d, this.c_3);
        // The version step runs before the empty check, so mode 2 applies it even when there is
        // nothing to send.
        a(this.f);
        com.huawei.hianalytics.f.b.a[] records = report.a();
        // An empty report returns here, so nothing is sent and nothing is cached.
        if (records.length == 0) {
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            return;
        }
        boolean uploaded = a(report);
        com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                Boolean.valueOf(uploaded));
        // Only a false send result re-caches; the e task gets the same record array and the same
        // app id and type.
        if (!uploaded) {
            // Keep the records for a later attempt
            com.huawei.hianalytics.f.g.j.a(new e(this.b_3, records, this.c_3, this.d));
        }
    }
}
