/*
 * Holds the readings of one touch event as strings, so that Gson writes them under short keys such
 * as m_x and m_pv. UploadInfo collects a list of these objects into its mes field and checks each
 * one's keyword. If any event has keyword 1, UploadInfo marks the whole report as suspect. The
 * toString method builds a separate text form by concatenation, unrelated to the Gson output.
 */
package com.daltedex.business.anticheat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.telemetry.StringDecryptor;

public class MotionEventInfo implements Serializable {
    /**
     * 横坐标 x
     */
    @SerializedName("m_x")
    public String horizontal_distance;
    /**
     * 纵坐标 y
     */
    @SerializedName("m_y")
    public String vertical_distance;
    /**
     * 压力值
     */
    @SerializedName("m_pv")
    public String pressure;
    /**
     * 触摸面积长轴
     */
    @SerializedName("m_ma")
    public String touch_major_distance;
    /**
     * 触摸面积短轴
     */
    @SerializedName("m_mi")
    public String touch_minor_distance;
    /**
     * 按压时间 (按下抬起时间差)
     */
    @SerializedName("m_ps")
    public String press_time;
    /**
     * 是否有遮挡
     */
    @SerializedName("m_is")
    public String obscured;
    /**
     * 压力值累计值
     */
    @SerializedName("m_pvs")
    public String accumulated_pressure;
    /**
     * 触摸面积 为长轴累计值
     */
    @SerializedName("m_mas")
    public String accumulated_touch_major_distance;
    /**
     * 点击源
     */
    @SerializedName("m_src")
    public String source;
    /**
     * 输入工具类型
     */
    @SerializedName("m_tool")
    public String tool_type;
    /**
     * 输入设备id
     */
    @SerializedName("m_phy")
    public String device_id;
    /**
     * 触摸面积 为短轴累计值
     */
    @SerializedName("m_mis")
    public String accumulated_touch_minor_distance;
    /**
     * 在有效区域
     */
    @SerializedName("m_in")
    public String in_active_area;
    /**
     * 功能id
     */
    @SerializedName("m_id")
    public String group;
    /**
     * 点击事件
     */
    @SerializedName("m_act")
    public String action;
    /**
     * 为1时上报信息标记为疑似
     */
    public transient int keyword;
    /**
     * 是否有OK
     */
    public String m_is_ok;

    @Override
    public String toString() {
        // Joins the fields with separators from StringDecryptor, in an order that differs from the
        // declaration order. The text includes the transient keyword but leaves out in_active_area
        // and m_is_ok, so it does not match what Gson writes. Null fields appear as "null" through
        // string concatenation.
        return
                StringDecryptor.decrypt("") + horizontal_distance +
                StringDecryptor.decrypt("") + vertical_distance +
                StringDecryptor.decrypt("") + press_time +
                StringDecryptor.decrypt("") + pressure +
                StringDecryptor.decrypt("") + touch_major_distance +
                StringDecryptor.decrypt("") + obscured +
                StringDecryptor.decrypt("") + accumulated_pressure +
                StringDecryptor.decrypt("") + accumulated_touch_major_distance +
                StringDecryptor.decrypt("") + source +
                StringDecryptor.decrypt("") + tool_type +
                StringDecryptor.decrypt("") + device_id +
                StringDecryptor.decrypt("") + touch_minor_distance +
                StringDecryptor.decrypt("") + accumulated_touch_minor_distance +
                StringDecryptor.decrypt("") + keyword +
                StringDecryptor.decrypt("") + group +
                StringDecryptor.decrypt("") + action +
                StringDecryptor.decrypt("");
    }
}
