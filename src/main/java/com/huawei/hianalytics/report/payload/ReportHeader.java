package com.huawei.hianalytics.report.payload;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import com.huawei.hianalytics.event.EventReporter;
import com.huawei.hianalytics.log.HiLog;

import app.telemetry.StringDecryptor;

/**
 * 上报header数据类，数据上报使用
 * 
 */
public class ReportHeader {

    // 设备标识
    private String deviceToken;

    // 上报数据标识
    private String requestId;

    private String channel;

    // 应用名称
    private String appName;

    private String extra;

    private String sessionTag = "";

    /**
     * @return the requestId
     */
    public String getRequestId() {
        return requestId;
    }

    /**
     * @param extra the extra to set
     */
    public void setExtra(final String extra) {
        this.extra = extra;
    }

    /**
     * 获取Header的json对象
     * @return <p>
     *          json 对象
     *         </P>
     */
    public JSONObject toJson() {
        String eventId = UUID.randomUUID().toString().replace(StringDecryptor.decrypt(""), "");
        EventReporter.getInstance().getEventCache().setEventId(eventId);
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            json.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            json.put(StringDecryptor.decrypt(""), appName);
            json.put(StringDecryptor.decrypt(""), requestId);
            json.put(StringDecryptor.decrypt(""), sessionTag);
            json.put(StringDecryptor.decrypt(""), channel);
            json.put(StringDecryptor.decrypt(""), deviceToken);
            json.put(StringDecryptor.decrypt(""), extra);
            json.put(StringDecryptor.decrypt(""), eventId);
        } catch (JSONException e) {
            HiLog.w(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }
        return json;
    }

    /**
     * 设置
     * @param channel the channel to set
     */
    public void setChannel(final String channel) {
        this.channel = channel;
    }

    /**
     * @param appName the appName to set
     */
    public void setAppName(final String appName) {
        this.appName = appName;
    }

    /**
     * @param requestId the requestId to set
     */
    public void setRequestId(final String requestId) {
        this.requestId = requestId;
    }

    /**
     * @param sessionTag the sessionTag to set
     */
    public void setSessionTag(final String sessionTag) {
        this.sessionTag = sessionTag;
    }

    /**
     * @param deviceToken the deviceToken to set
     */
    public void setDeviceToken(final String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
