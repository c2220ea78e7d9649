// Stand-in for Bytedance device register's log writer (com.bytedance.embed_device_register.DrLogWriter), which no
// file declares and no registry serves: where DrLog's lines go; its default writer (caz) writes to Android's log.
package com.bytedance.embed_device_register;

import android.util.Log;

public abstract class DrLogWriter {

    public abstract void logD(String tag, String msg, Throwable th);

    public abstract void logE(String tag, String msg, Throwable th);

    public static class caz extends DrLogWriter {
        @Override
        public void logD(String tag, String msg, Throwable th) {
            Log.d(tag, msg, th);
        }

        @Override
        public void logE(String tag, String msg, Throwable th) {
            Log.e(tag, msg, th);
        }
    }
}
