package com.huawei.hianalytics.report.payload;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import com.huawei.hianalytics.log.HiLog;

import app.telemetry.StringDecryptor;

/**
 * 设备信息类，数据上报使用
 * 
 */
public class DeviceInfo {

    // 系统版本
    private String systemVersion;

    // rom名称
    private String romName;

    // 地区信息
    private String locale;

    private String timezone;

    // 网络类型
    private String networkType;

    // 屏幕参数
    private String screenSize;


    private String language;

    /**
     * @param networkType the networkType to set
     */
    public void setNetworkType(final String networkType) {
        this.networkType = networkType;
    }

    /**
     * @param timezone the timezone to set
     */
    public void setTimezone(final String timezone) {
        this.timezone = timezone;
    }

    /**
     * @param systemVersion the systemVersion to set
     */
    public void setSystemVersion(final String systemVersion) {
        this.systemVersion = systemVersion;
    }

    /**
     * @param romName the romName to set
     */
    public void setRomName(final String romName) {
        this.romName = romName;
    }

    /**
     * @param locale the locale to set
     */
    public void setLocale(final String locale) {
        this.locale = locale;
    }

    /**
     * @param screenSize the screenSize to set
     */
    public void setScreenSize(final String screenSize) {
        this.screenSize = screenSize;
    }

    /**
     * @param language the language to set
     */
    public void setLanguage(final String language) {
        this.language = language;
    }

    /**
     * 获取DeviceInfo的json对象
     * @return json对象
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decrypt(""), Build.DISPLAY);
            json.put(StringDecryptor.decrypt(""), systemVersion);
            json.put(StringDecryptor.decrypt(""), Build.MODEL);
            json.put(StringDecryptor.decrypt(""), screenSize);
            json.put(StringDecryptor.decrypt(""), language);
            json.put(StringDecryptor.decrypt(""), romName);
            json.put(StringDecryptor.decrypt(""), locale);
            json.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            json.put(StringDecryptor.decrypt(""), timezone);
            json.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            json.put(StringDecryptor.decrypt(""), networkType);
        } catch (JSONException e) {
            HiLog.w(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }
        return json;
    }
}
