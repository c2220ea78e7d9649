/*
 * Sends debug messages to the Android log under a fixed tag, but only when the flag from
 * bbase.caz() or the public forceDebug switch is true.
 */
package app.telemetry;

import android.util.Log;

import com.daltedex.business.bbase;

public class DebugLog3 {
    private static final String TAG = StringDecryptor.decode("");
    private static final String tagPrefix = StringDecryptor.decode("");
    /**
     * Read once when the class loads, so later changes behind bbase.caz() do not affect logging;
     * forceDebug is the run-time override.
     */
    private static final boolean debugEnabled = bbase.caz();
    public static boolean forceDebug = false;

    public static void log(String msg) {
        if (debugEnabled || forceDebug) {
            Log.d(TAG, msg);
        }
    }
}
