/*
 * Holds one log record. The constructor captures the time, thread id and process id, plus a source
 * file and line taken from the current stack trace at a fixed depth. a(T) appends message text.
 * a() renders the bracketed header, b() renders the message with a leading space, and toString
 * joins the two into one line.
 */
package com.huawei.hianalytics.g;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.telemetry.StringDecryptor;

public class g {
    // category
    private String b = StringDecryptor.decrypt("");
    // message text
    private final StringBuilder j = new StringBuilder();
    // source file name
    private String f;
    // source line number
    private int h;
    // log level
    private int c = 0;
    // process id
    private int g;
    // stack depth of the calling frame
    private int i = 0;
    // tag
    private String a = null;
    // thread id
    private long e_3 = 0;
    // timestamp in milliseconds
    private long d = 0;

    g(int stackDepth, String tag, int logLevel, String category) {
        this.i = stackDepth;
        this.a = tag;
        this.c = logLevel;
        if (category != null) {
            this.b = category;
        }
        // c() must run after the fields above are assigned, because it reads this.i to choose the
        // stack frame.
        c();
    }

    private StringBuilder a(StringBuilder builder) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecryptor.decrypt(""), Locale.getDefault());
        builder.append('[');
        // The header takes the form [time level/tag/category pid:tid file:line], with the level
        // text coming from e.a(level).
        builder.append(dateFormat.format(Long.valueOf(this.d)));
        builder.append(' ').append(e.a(this.c)).append('/').append(this.a).append('/').append(this.b);
        builder.append(' ').append(this.g).append(':').append(this.e_3);
        builder.append(' ').append(this.f).append(':').append(this.h);
        builder.append(']');
        return builder;
    }

    private StringBuilder b(StringBuilder builder) {
        builder.append(' ').append(this.j.toString());
        return builder;
    }

    // Captures time, thread, process and the caller's source position.
    private g c() {
        this.d = System.currentTimeMillis();
        Thread currentThread = Thread.currentThread();
        this.e_3 = currentThread.getId();
        this.g = android.os.Process.myPid();
        StackTraceElement[] stackTrace = currentThread.getStackTrace();
        // When the stack is shorter than the requested depth, f stays null and h stays 0, so the
        // header ends in null:0.
        if (stackTrace.length > this.i) {
            StackTraceElement stackTraceElement = stackTrace[this.i];
            this.f = stackTraceElement.getFileName();
            this.h = stackTraceElement.getLineNumber();
        }
        return this;
    }

    public <T> g a(T txt) {
        // T binds to StringBuilder.append(Object), so a null argument adds the text null, and
        // repeated calls concatenate with no separator.
        this.j.append(txt);
        return this;
    }

    public String a() {
        return a(new StringBuilder()).toString();
    }

    public String b() {
        return b(new StringBuilder()).toString();
    }

    @Override
    public String toString() {
        // Both parts are appended to one builder here, unlike a() and b(), which each allocate
        // their own.
        StringBuilder builder = new StringBuilder(4096);
        a(builder);
        b(builder);
        return builder.toString();
    }
}
