/*
 * Filters log calls by level and hands each formatted line to the shared writer f obtained from
 * d.a(). Each line is a g record's header followed by its message. Nothing passes the filter until
 * a(Context, int, String) has set the tag and minimum level and opened the writer.
 */
package com.huawei.hianalytics.g;

import android.content.Context;

import app.telemetry.StringDecryptor;

public class c {
    private static f a = d.a();

    // tag written into every record
    private String c;
    // lowest level that gets logged
    private int b = 4;
    // set once initialized
    private boolean d_3 = false;

    private g b(int logLevel, String category, String msg) {
        g record = new g(7, this.c, logLevel, category);
        record.a(msg);
        return record;
    }

    public void a(int logLevel, String category, String msg) {
        if (a(logLevel)) {
            StringBuilder logMsg = new StringBuilder();
            g record = b(logLevel, category, msg);
            logMsg.append(record.a());
            logMsg.append(record.b());
            a.a(logMsg.toString(), logLevel, category, msg);
        }
    }

    public void a(Context context, int level, String tag) {
        this.b = level;
        this.c = tag;
        a.a(context, StringDecryptor.decrypt(""));
        this.d_3 = true;
    }

    public void a(String category, String msg) {
        StringBuilder logMsg = new StringBuilder();
        g record = b(4, category, msg);
        logMsg.append(record.a());
        // Unlike a(int, String, String), this path skips the level filter and puts the message on
        // its own line below the header.
        logMsg.append("\n").append(record.b());
        a.a(logMsg.toString(), 4, category, msg);
    }

    public boolean a(int logLevel) {
        // With the default minimum of 4, level 3 is dropped and levels 4, 5 and 6 pass, but all
        // levels fail before initialisation.
        return this.d_3 && logLevel >= this.b;
    }
}
