// Stand-in for the listener of HMS' threaded update download (com.huawei.hms.update.a.e, an inner class of update.a.c in HMS' SDK), which no registry serves: it hands each report on to the caller's listener on the main thread.
package com.huawei.hms.update.a;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

class e implements com.huawei.hms.update.a.a.b {
    private final com.huawei.hms.update.a.a.b callback;

    e(com.huawei.hms.update.a.a.b callback) {
        this.callback = callback;
    }

    @Override
    public void a(final int code, final int progress, final int total, final File file) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(code, progress, total, file);
            }
        });
    }
}
