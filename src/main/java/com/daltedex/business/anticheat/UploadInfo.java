package com.daltedex.business.anticheat;

import android.content.Context;
import android.text.TextUtils;

import com.daltedex.business.bbase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import app.telemetry.BatteryReceiver;
import app.telemetry.CarrierInfo;
import app.telemetry.DeviceInfo3;
import app.telemetry.DeviceInfo4;
import app.telemetry.NetworkUtils2;
import app.telemetry.StringDecryptor;

public class UploadInfo implements Serializable {
    /**
     * 区域、语言
     */
    public String le;
    /**
     * IP
     */
    public String ip;
    /**
     * 时区
     */
    public String tz;
    /**
     * 时间戳
     */
    public String ts;
    /**
     * 网络状态
     */
    public String nt;
    /**
     * 类型
     */
    public String type;
    /**
     * 0代表否，1代表是 是否疑似
     */
    public String is_s;
    /**
     * 点击事件信息
     */
    public ArrayList<MotionEventInfo> mes;
    /**
     * 移动网络code
     */
    public String mnc;
    /**
     * 手机电池电量
     */
    public String cap;
    /**
     * 屏幕宽
     */
    public String sx;
    /**
     * 屏幕高
     */
    public String sy;
    public String mlen;

    @Override
    public String toString() {
        return
             StringDecryptor.decrypt("") + le + '\'' +
             StringDecryptor.decrypt("") + ip + '\'' +
             StringDecryptor.decrypt("") + tz + '\'' +
             StringDecryptor.decrypt("") + ts +
             StringDecryptor.decrypt("") + nt + '\'' +
             StringDecryptor.decrypt("") + type +
             StringDecryptor.decrypt("") + is_s +
             StringDecryptor.decrypt("") + cap +
             StringDecryptor.decrypt("") + mnc +
             StringDecryptor.decrypt("") + sx +
             StringDecryptor.decrypt("") + sy +
             StringDecryptor.decrypt("") + mlen +
             StringDecryptor.decrypt("") + mes +
             StringDecryptor.decrypt("");
    }

    public UploadInfo(Context context, int type, ArrayList<MotionEventInfo> mes, int mlenn) {

        try {
            le = Locale.getDefault().getLanguage()
                    + StringDecryptor.decrypt("") + Locale.getDefault().getCountry();
            ip = DeviceInfo3.getLocalIp();

            long timezone = TimeZone.getDefault().getRawOffset() / 1000 / 60 / 60;
            if (timezone > 0) {
                this.tz = StringDecryptor.decrypt("") + timezone;
            } else {
                this.tz = StringDecryptor.decrypt("") + timezone;
            }

            this.ts = String.valueOf(System.currentTimeMillis());
            this.nt = NetworkUtils2.getNetworkType2(context);
            this.type = String.valueOf(type);
            this.is_s = String.valueOf(0);
            this.mes = mes;
            for (MotionEventInfo me : mes) {
                if (me.keyword == 1) {
                    this.is_s = String.valueOf(1);
                    break;
                }
            }
            String simOperator = CarrierInfo.getSimOperator(bbase.getContext());
            this.mnc = TextUtils.isEmpty(simOperator) ? "" : simOperator;
            this.cap = String.valueOf(BatteryReceiver.BatteryLevel.getBatteryLevel());
            this.sx = String.valueOf(DeviceInfo4.getScreenWidth(bbase.getContext()));
            this.sy = String.valueOf(DeviceInfo4.getScreenHeight(bbase.getContext()));
            this.mlen = String.valueOf(mlenn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
