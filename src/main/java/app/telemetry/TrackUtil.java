/*
 * Static entry points that forward events to AnalyticsTracker, but only when AnalyticsCore has
 * been initialised and the caller is on the main thread; otherwise the event is dropped without
 * notice.
 */
package app.telemetry;

import android.os.Looper;

import com.cloud.typedef.TrackType;

public class TrackUtil {
    /**
     * 跟踪没有参数的事件
     *
     * @param event 事件名称
     */
    public static void track(String event) {
        // From a background thread myLooper differs from the main looper, so the call returns
        // without tracking anything.
        if (AnalyticsCore.isInitialized() && Looper.myLooper() == Looper.getMainLooper()) {
            AnalyticsTracker.Companion.getInstance().trackEvent(event);
        }
    }

    /**
     * 处理带布尔类型的参数
     *
     * @param event          事件名称
     * @param eventType      事件参数名称
     * @param isEventTypeVal 事件参数值
     */
    public static void trackWithFlag(String event, String eventType, boolean isEventTypeVal) {
        if (AnalyticsCore.isInitialized() && Looper.myLooper() == Looper.getMainLooper()) {
            AnalyticsTracker.Companion.getInstance().trackEventWithFlag(event, eventType, isEventTypeVal);
        }
    }


    /**
     * 跟踪广告事件
     *
     * @param type 广告事件类型
     */
    public static void trackAd(TrackType.Ad type, String title, String activity_name, String eventId) {
        if (AnalyticsCore.isInitialized() && Looper.myLooper() == Looper.getMainLooper()) {
            // The fifth argument is always passed as null here.
            AnalyticsTracker.Companion.getInstance().trackAd(type, title, activity_name, eventId, null);
        }
    }
}
