package app.telemetry;

import java.util.Map;

import org.json.JSONObject;

/**
 * 日志上报接口
 */
public interface EventSink3 {
    /**
     * 上报日志，带map参数
     *
     * @param eventCode 事件名称
     * @param value     参数列表
     */
    void report(String eventCode, Map<String, Object> value);


    /**
     * 上报日志，带JSON参数
     *
     * @param eventCode 事件名称
     * @param value     JSON参数
     */
    void report(String eventCode, JSONObject value);

}
