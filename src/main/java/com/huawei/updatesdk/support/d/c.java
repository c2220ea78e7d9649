/*
 * Keeps a process-wide list of listeners and passes events to them. The singleton c forwards its
 * three methods to the shared registry b() as event types 0, 1 and 2. The registry then calls
 * every registered listener in the order they were added.
 */
package com.huawei.updatesdk.support.d;

import app.telemetry.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

public final class c {

    private static c a_10 = new c();

    private c() {
    }

    public static c a() {
        return a_10;
    }

    private static a b = new a() {

        // Every read and write is guarded by this list's own monitor, so registration, removal and
        // dispatch never overlap.
        private final List<b> a_10 = new ArrayList<>();

        @Override
        public void a(int type, com.huawei.updatesdk.sdk.service.secure.a param) {
            // Listeners run while the lock is held, so a slow listener delays other threads that
            // register, remove or dispatch.
            synchronized (a_10) {
                for (b callback : a_10) {
                    callback.a(type, param);
                }
            }
        }

        @Override
        public void a(b callback) {
            synchronized (a_10) {
                // Null listeners are ignored, and a listener already present is not added a second
                // time.
                if (null == callback) {
                    return;
                }
                if (!a_10.contains(callback)) {
                    try {
                        a_10.add(callback);
                    } catch (UnsupportedOperationException e) {
                        com.huawei.updatesdk.sdk.base.util.log.core.Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    } catch (ClassCastException e) {
                        com.huawei.updatesdk.sdk.base.util.log.core.Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    } catch (IllegalArgumentException e) {
                        com.huawei.updatesdk.sdk.base.util.log.core.Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    }
                }
            }
        }

        @Override
        public void b(b callback) {
            synchronized (a_10) {
                try {
                    // Removing a listener that was never added leaves the list unchanged.
                    a_10.remove(callback);
                } catch (UnsupportedOperationException e) {
                    com.huawei.updatesdk.sdk.base.util.log.core.Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
            }
        }
    };

    public static a b() {
        return b;
    }

    public void a(com.huawei.updatesdk.sdk.service.secure.a param) {
        b.a(0, param);
    }

    public void b(com.huawei.updatesdk.sdk.service.secure.a param) {
        b.a(1, param);
    }

    public void c(com.huawei.updatesdk.sdk.service.secure.a param) {
        b.a(2, param);
    }
}
