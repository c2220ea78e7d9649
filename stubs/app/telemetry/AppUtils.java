// Stand-in for the Pangle download library's tool helpers (ToolUtils), which no registry serves: the members the
// compiled files call.
package app.telemetry;

import org.json.JSONObject;

import android.app.Activity;

public final class AppUtils {

    private AppUtils() {
    }

    public static void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public static long optLong(JSONObject obj, String key) {
        return obj.optLong(key);
    }
}
