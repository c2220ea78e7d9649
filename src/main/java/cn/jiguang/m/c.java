/*
 * Runnable that, when run, builds a value from its stored Context with cn.jiguang.n.a.d and hands
 * it, with the same Context, to cn.jiguang.n.a.a, which Base64-encodes and stores it. Any
 * Throwable is caught and logged with its message, so run never propagates a failure.
 */
package cn.jiguang.m;

import android.content.Context;

import app.telemetry.StringDecryptor;

public final class c implements Runnable {
    private Context b;
    final b a_10;

    private c(b reporter, Context context) {
        this.a_10 = reporter;
        this.b = context;
    }

    // The trailing byte only gives this constructor a distinct signature.
    c(b reporter, Context context, byte marker) {
        this(reporter, context);
    }

    @Override
    public final void run() {
        try {
            cn.jiguang.n.a.a(this.b, cn.jiguang.n.a.d(this.b));
        } catch (Throwable e) {
            cn.jiguang.y.a.d(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(e.getMessage()).toString());
        }
    }
}
