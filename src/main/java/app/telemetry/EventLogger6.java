/*
 * Static pass-throughs to the object returned by bbase.cbl(), each forwarding its arguments to the
 * caz overload matching the argument types. logStart and logEnd make the identical call, as do
 * logStartWithValue and logEndWithValue, so start and end differ only in which method the caller
 * picks.
 */
package app.telemetry;

import com.daltedex.business.bbase;

import java.util.Map;

/**
 * 事件打点工具类
 */
public class EventLogger6 {
    //记录自定义数据打点事件eventData
    public static void logEvent(String id, Map<String, Object> eventData) {
        bbase.cbl().caz(id, eventData);
    }

    public static void logStart(int event_id, String value) {
        bbase.cbl().caz(event_id, value);
    }

    //记录拥有value属性的打点事件
    public static void logStartWithValue(int event_id, String key, String value) {
        bbase.cbl().caz(event_id, key, value);
    }

    public static void logEnd(int event_id, String value) {
        bbase.cbl().caz(event_id, value);
    }


    //记录拥有value属性的打点事件
    public static void logEndWithValue(int event_id, String key, String value) {
        bbase.cbl().caz(event_id, key, value);
    }
}
