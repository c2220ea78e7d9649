/*
 * Builds the JSON body that turns push on or off for an app key. buildPushToggleBytes fills a
 * request, picks the enable or disable cmd and serializes it with toJsonBytes.
 */
package com.taobao.agoo.bind.request;

import android.text.TextUtils;

import com.taobao.accs.utl.ALog;
import com.taobao.accs.utl.JsonUtility;

import app.telemetry.StringDecryptor;

/**
 * agoo推送开关请求参数
 */
public class PushToggleRequest extends BaseRequest{
    public static final String JSON_CMD_ENABLEPUSH = StringDecryptor.decode("");
    public static final String JSON_CMD_DISABLEPUSH = StringDecryptor.decode("");

    public String appKey;
    public String deviceId;
    public String utdid;

    public byte[] toJsonBytes() {
        byte[] bytes = null;

        try {
            JsonUtility.JsonBuilder builder = new JsonUtility.JsonBuilder();
            builder.put(StringDecryptor.decode(""), cmd)
                    .put(StringDecryptor.decode(""), appKey);
            // Exactly one device identifier is sent: utdid only when deviceId is null or empty,
            // otherwise deviceId.
            if(TextUtils.isEmpty(deviceId)) {	//优先使用deviceId
                builder.put(StringDecryptor.decode(""), utdid);
            } else {
                builder.put(StringDecryptor.decode(""), deviceId);
            }

            String json = builder.build().toString();
            ALog.i(StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), json);

            bytes = json.getBytes(StringDecryptor.decode(""));

        } catch (Throwable e) {
            ALog.e(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
        }
        // This stays null when building or encoding threw, so callers get null rather than an
        // exception.
        return bytes;
    }

    public static byte[] buildPushToggleBytes(String appKey, String deviceId, String utdid,boolean ifOpen) {
        PushToggleRequest toggleReq =new PushToggleRequest();
        toggleReq.appKey = appKey;
        toggleReq.deviceId = deviceId;
        toggleReq.utdid = utdid;
        // true selects the enable cmd and false the disable cmd; no other field depends on this
        // flag.
        if(ifOpen){
            toggleReq.cmd = JSON_CMD_ENABLEPUSH;
        }else{
            toggleReq.cmd = JSON_CMD_DISABLEPUSH;
        }
        return toggleReq.toJsonBytes();
    }
}
