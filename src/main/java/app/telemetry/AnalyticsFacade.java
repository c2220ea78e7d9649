/*
 * Static entry point for analytics: sendEvent hands an EventRequest to EventSender, while init,
 * onPause and both logEvent overloads pass their arguments unchanged to AppLog methods.
 */
package app.telemetry;

import android.content.Context;

import com.ss.android.common.applog.AppLog;

import org.json.JSONObject;

/**
 * 统计功能入口
 */
public class AnalyticsFacade {

    private static final String TAG = StringDecryptor.decode("");

    public static void sendEvent(EventRequest request) {
        EventSender.reportEvent(request);
    }

    public static void init(Context context) {
        AppLog.caz(context);
    }

    public static void onPause(Context context){
        AppLog.cay(context);
    }
    /**
     * Shorter overload that sets the flush argument to false and delegates to the full overload
     * below.
     */
    public static void logEvent(Context context, String category, String tag, String label, long ts_b, long ts_e, JSONObject extras){
        logEvent(context, category,tag,label,ts_b,ts_e,false,extras);
    }
    public static void logEvent(Context context, String category, String tag, String label, long ts_b, long ts_e, boolean flush, JSONObject extras){
        AppLog.caz(context, category,tag,label,ts_b,ts_e,flush,extras);
    }
}
