package com.huawei.hms.update.a;

import com.huawei.hms.update.a.a.a;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.telemetry.StringDecryptor;

public class c implements a {
    private static final Executor b = Executors.newSingleThreadExecutor();
    final a a_10;

    public c(a delegate) {
        java.util.Objects.requireNonNull(delegate, StringDecryptor.decode(""));
        this.a_10 = delegate;
    }

    @Override
    public void a() {
        a_10.a();
    }

    @Override
    public void a(com.huawei.hms.update.a.a.b listener, com.huawei.hms.update.a.a.c request) {
        b.execute(new d(this, listener, request));
    }

    static com.huawei.hms.update.a.a.b b(com.huawei.hms.update.a.a.b callback) {
        return new e(callback);
    }
}
