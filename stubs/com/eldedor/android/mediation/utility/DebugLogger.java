// Stand-in for the ad mediation SDK's debug log (com.eldedor.android.mediation.utility.DebugLogger), which no registry
// serves: it writes to the Android log when the SDK's debug mode is on.
package com.eldedor.android.mediation.utility;

import android.util.Log;

import com.eldedor.android.mediation.sdk.DebugLogEvent;
import com.eldedor.android.mediation.sdk.MediationManager;

public final class DebugLogger {
    private static final String TAG = "Mediation";

    private DebugLogger() {
    }

    public static void e(String message) {
        if (MediationManager.sDebugMode) {
            Log.e(TAG, message);
        }
    }

    public static void e(DebugLogEvent event, String message) {
        if (MediationManager.sDebugMode) {
            Log.e(TAG, event + " " + message);
        }
    }

    public static void log(String message) {
        if (MediationManager.sDebugMode) {
            Log.d(TAG, message);
        }
    }

    public static void logEvent(DebugLogEvent event, String message) {
        debugFor(event, message);
    }

    public static void debug(String tag, String message) {
        if (MediationManager.sDebugMode) {
            Log.d(tag, message);
        }
    }

    public static void debugFor(DebugLogEvent event, String message) {
        if (MediationManager.sDebugMode) {
            Log.d(TAG, event + " " + message);
        }
    }

    public static void debug(DebugLogEvent event, String message) {
        debugFor(event, message);
    }

    public static void info(DebugLogEvent event, String message) {
        if (MediationManager.sDebugMode) {
            Log.i(TAG, event + " " + message);
        }
    }

    public static void warn(DebugLogEvent event, String message) {
        if (MediationManager.sDebugMode) {
            Log.w(TAG, event + " " + message);
        }
    }
}
