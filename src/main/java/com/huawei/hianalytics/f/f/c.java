/*
 * A task that writes one event record into a SharedPreferences store from SpHelper. The
 * constructors fix the app id, content, extra, time and a type string c_3, and may add a session
 * id and flag from f.e.a when a.a.e accepts the app id. run calls a(), which drops the event if
 * the store file is over its size limit or the store is missing. Otherwise it writes an f.b.f
 * record and then checks the value under the record's key against a per-key limit. When that value
 * is too large it calls g.a().a with the app id and type.
 */
package com.huawei.hianalytics.f.f;

import android.content.Context;
import android.content.SharedPreferences;

import app.telemetry.StringDecryptor;

public class c implements f {
    private String e;

    private String a_10;

    private Context f;

    private String b_3;

    private String g_3;

    private long d;

    /**
     * Default type string, which each constructor overwrites.
     */
    private String c_3 = StringDecryptor.decode("");

    /**
     * Session flag, left null when no session was looked up.
     */
    private Boolean h;

    public c(Context context, String appId, int type, String content, String extra, long time) {
        this.f = context.getApplicationContext();
        this.e = appId;
        this.a_10 = content;
        this.b_3 = extra;
        // Types 1 and 2 share one type string and 3 has its own; any other value gets a default
        // and is the only case that may look up a session.
        switch (type) {
            case 1:
            case 2:
                this.c_3 = StringDecryptor.decode("");
                break;
            case 3:
                this.c_3 = StringDecryptor.decode("");
                break;
            default:
                this.c_3 = StringDecryptor.decode("");
                if (com.huawei.hianalytics.a.a.e(appId, StringDecryptor.decode(""))) {
                    com.huawei.hianalytics.f.e.b session = com.huawei.hianalytics.f.e.a.a().a(appId, time);
                    this.g_3 = session.a();
                    this.h = session.b();
                    break;
                }
                break;
        }
        this.d = time;
    }

    /**
     * This constructor uses a single fixed type string and always runs the session check.
     */
    public c(Context context, String appId, String content, String extra, long time) {
        this.f = context.getApplicationContext();
        this.e = appId;
        this.a_10 = content;
        this.b_3 = extra;
        this.c_3 = StringDecryptor.decode("");
        this.d = time;
        if (com.huawei.hianalytics.a.a.e(appId, StringDecryptor.decode(""))) {
            com.huawei.hianalytics.f.e.b session = com.huawei.hianalytics.f.e.a.a().a(appId, time);
            this.g_3 = session.a();
            this.h = session.b();
        }
    }

    private void a() {
        String sessionFlag;
        int fileLimit = com.huawei.hianalytics.a.b.j();
        int keyLimit = com.huawei.hianalytics.a.c.h(this.e, this.c_3);
        // The limit from a.b.j() is in MiB: a value of 5 gives 5 * 1048576 = 5242880 bytes.
        if (com.huawei.hianalytics.cipher.SpHelper.isFileOversized(this.f, StringDecryptor.decode(""), fileLimit * 1048576)) {
            com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            // When the file is too large, the event is not written and g.a().a is called with two
            // empty strings.
            g.a().a("", "");
            return;
        }
        SharedPreferences prefs = com.huawei.hianalytics.cipher.SpHelper.getPrefs(this.f, StringDecryptor.decode(""));
        // A missing store drops the event after logging.
        if (prefs == null) {
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        com.huawei.hianalytics.f.b.f record = new com.huawei.hianalytics.f.b.f();
        record.d(this.a_10);
        // The extra string is passed through g.c.b with the context before it is stored.
        record.f(com.huawei.hianalytics.f.g.c.b(this.b_3, this.f));
        record.g(this.e);
        record.e(this.c_3);
        record.c(String.valueOf(this.d));
        record.a(this.g_3);
        String key;
        // A Boolean true is stored as "true"; no session leaves the field null.
        if (this.h != null) {
            sessionFlag = this.h + "";
        } else {
            sessionFlag = null;
        }
        record.b(sessionFlag);
        // The record is written before the size check below, so an oversized value already
        // includes this event.
        record.a(prefs);
        // The key is either the app id alone or the app id, a separator and the type. d splits
        // this same layout back apart.
        if (StringDecryptor.decode("").equals(this.e)) {
            key = this.e;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(this.e);
            sb.append(StringDecryptor.decode(""));
            sb.append(this.c_3);
            key = sb.toString();
        }
        // The per-key limit is in KiB: 100 gives 102400 bytes.
        if (com.huawei.hianalytics.cipher.SpHelper.isValueOversized(prefs, keyLimit * 1024, key)) {
            g.a().a(this.e, this.c_3);
        }
    }

    @Override
    public void run() {
        a();
    }
}
