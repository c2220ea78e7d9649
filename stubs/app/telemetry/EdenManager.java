// Stand-in for the maker's activation SDK (app.telemetry.EdenManager, as the app names it), which no registry
// serves: it would register this install with the maker's server. No server can be had, so an activation
// answers that it did not succeed and hands out no token.
package app.telemetry;

import android.content.Context;

import com.daltedex.eden.ActivateType;

public final class EdenManager {
    public static BaseAssist assist;
    private static ActivateType activateType;
    private static ResultCallback2 callback;

    private EdenManager() {
    }

    public static void setAssist(BaseAssist value) {
        assist = value;
    }

    public static void setActivateType(ActivateType type, Context context) {
        activateType = type;
    }

    public static void initialize(Context context, ResultCallback2 resultCallback) {
        callback = resultCallback;
    }

    public static void activate(Context context, ResultCallback2 resultCallback) {
        resultCallback.onBooleanResult(false);
    }

    /** An activation link the app was given: with no server, nothing is activated from it. */
    public static void handleUrl(String url, Context context) {
        if (callback != null) {
            callback.onBooleanResult(false);
        }
    }

    public static void reset() {
        activateType = null;
    }
}
