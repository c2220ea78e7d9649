/*
 * Sends debug, error and info messages to android.util.Log, but only while the shared static debug
 * flag is on. The one-argument forms add a fixed tag and hand off to the two-argument forms, and
 * those check their arguments before testing the flag. MediationWrapper.setDebug is what sets the
 * flag, through setDebug$library_release.
 */
package com.eldedor.android.mediation.wrapper;

import android.util.Log;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class MLog {
    public static final MLog INSTANCE;
    /**
     * This is static, so it is shared by every caller of INSTANCE. It starts false, so nothing is
     * logged until a caller turns it on.
     */
    private static boolean debug;
    private static final String TAG;

    static {
        INSTANCE = new MLog();
        // This is the tag used by the one-argument d, e and i. It is decoded once, when the class
        // loads.
        TAG = StringDecryptor.decode("");
    }

    private MLog() {
    }

    public final boolean getDebug$library_release() {
        return MLog.debug;
    }

    public final void setDebug$library_release(final boolean debug) {
        MLog.debug = debug;
    }

    public final void d(final String s) {
        Preconditions2.checkNotNullParameter((Object)s, StringDecryptor.decode(""));
        this.d(MLog.TAG, s);
    }

    /**
     * The argument checks run before the debug test, so they apply whether or not anything gets
     * logged.
     */
    public final void d(final String s, final String s2) {
        Preconditions2.checkNotNullParameter((Object)s, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter((Object)s2, StringDecryptor.decode(""));
        if (MLog.debug) {
            Log.d(s, s2);
        }
    }

    public final void e(final String s) {
        Preconditions2.checkNotNullParameter((Object)s, StringDecryptor.decode(""));
        this.e(MLog.TAG, s);
    }

    public final void e(final String s, final String s2) {
        Preconditions2.checkNotNullParameter((Object)s, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter((Object)s2, StringDecryptor.decode(""));
        if (MLog.debug) {
            Log.e(s, s2);
        }
    }

    public final void i(final String s) {
        Preconditions2.checkNotNullParameter((Object)s, StringDecryptor.decode(""));
        this.i(MLog.TAG, s);
    }

    public final void i(final String s, final String s2) {
        Preconditions2.checkNotNullParameter((Object)s, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter((Object)s2, StringDecryptor.decode(""));
        if (MLog.debug) {
            Log.i(s, s2);
        }
    }
}
