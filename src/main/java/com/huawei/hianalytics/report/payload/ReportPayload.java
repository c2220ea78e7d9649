package com.huawei.hianalytics.report.payload;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.huawei.hianalytics.common.IdUtils;
import com.huawei.hianalytics.cipher.Compressor;
import com.huawei.hianalytics.log.HiLog;

import app.telemetry.StringDecryptor;

/**
 * 数据上报数据体类
 * 
 */
public class ReportPayload {
    private String appId;

    private String appSecret;

    private String key;

    private EventRecord clientInfo;

    // 上报Header数据模型
    private ReportHeader header;

    // 上报设备信息模型
    private DeviceInfo deviceInfo;

    // 上报事件数据模型数组
    private CacheEntry[] records;

    public ReportPayload(final String key, final String appId, final String appSecret) {
        this.key = key;
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public void setClientInfo(final EventRecord clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setHeader(final ReportHeader header) {
        this.header = header;
    }

    public void setDeviceInfo(final DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * 设置上报数据到payload
     * @param entryList <P>
     *          事件集合
     */
    public void setRecords(final List<CacheEntry> entryList) {
        this.records = (entryList == null) ? null : entryList.toArray(new CacheEntry[entryList.size()]);
    }

    /**
     * 获取上报数据
     * @return 上报数据集合
     */
    public CacheEntry[] getRecords() {
        return (records == null) ? new CacheEntry[0] : records.clone();
    }

    /**
     * payload转换成JSONObject
     * @return payload对应JSONObject
     */
    public JSONObject toJson() {
        if (records == null) {
            return null;
        }
        JSONObject payload = new JSONObject();
        try {
            JSONObject packJson = new JSONObject();
            if (header != null) {
                payload.put(StringDecryptor.decrypt(""), header.toJson());
            }
            if (deviceInfo != null && clientInfo != null) {
                JSONObject tmp = clientInfo.toJson();
                tmp.put(StringDecryptor.decrypt(""), deviceInfo.toJson());
                String idJson = IdUtils.getIdJson(appId, appSecret);
                tmp.put(StringDecryptor.decrypt(""), TextUtils.isEmpty(idJson) ? "" : new JSONObject(idJson));
                packJson.put(StringDecryptor.decrypt(""), tmp);
            }
            JSONArray jsonArr = new JSONArray();
            for (int i = 0; i < records.length; i++) {
                jsonArr.put(records[i].toJson());
            }
            packJson.put(StringDecryptor.decrypt(""), jsonArr);
            /* 数据压缩 */
            byte[] deflate = Compressor.deflate(packJson.toString().getBytes(StringDecryptor.decrypt("")));
            /* 数据加密 */
            byte[] iv = com.huawei.hianalytics.f.g.c.a();
            String hexData = com.huawei.hianalytics.f.g.c.a(iv, com.huawei.hianalytics.f.g.c.a(key, iv, deflate));
            payload.put(StringDecryptor.decrypt(""), hexData);
        } catch (JSONException e) {
            HiLog.w(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        } catch (UnsupportedEncodingException e) {
            HiLog.w(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }
        return payload;
    }
}
