package cn.jpush.android.store;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.pushdata.PushPayload;

import java.io.Serializable;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class CachedMessage implements Serializable {

    private static final long serialVersionUID = 2310616383854860780L;

    public String cacheKey;
    public long msgId;
    public String pushId;
    public String title;
    public String content;
    public String extraString;
    public boolean hasWindow;
    public int windowStartHour;
    public int windowStartMinute;
    public int windowEndHour;
    public long expireSec;
    public double longitude = 200;
    public double latitude = 200;
    public int msgType;
    public long updateTime;
    public String extraData;
    public int state;
    public String extraText;
    public int status;
    public PushPayload notice;

    public static CachedMessage parseWithContext(Context context, JSONObject message) {
        try {
            if (message != null) {
                CachedMessage cachedMessage = new CachedMessage();
                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + message.toString());
                cachedMessage.pushId = message.optString(StringDecryptor.decode(""));
                cachedMessage.cacheKey = message.optString(StringDecryptor.decode(""));
                cachedMessage.title = message.optString(StringDecryptor.decode(""));
                cachedMessage.msgId = message.optLong(StringDecryptor.decode(""));
                cachedMessage.content = message.optString(StringDecryptor.decode(""));
                cachedMessage.hasWindow = message.optBoolean(StringDecryptor.decode(""));
                cachedMessage.windowStartHour = message.optInt(StringDecryptor.decode(""));
                cachedMessage.windowStartMinute = message.optInt(StringDecryptor.decode(""));
                cachedMessage.windowEndHour = message.optInt(StringDecryptor.decode(""));
                cachedMessage.expireSec = message.optLong(StringDecryptor.decode(""));
                cachedMessage.msgType = message.optInt(StringDecryptor.decode(""), 1);
                cachedMessage.longitude = message.optDouble(StringDecryptor.decode(""), 200);
                cachedMessage.latitude = message.optDouble(StringDecryptor.decode(""), 200);
                cachedMessage.updateTime = message.optLong(StringDecryptor.decode(""));
                cachedMessage.extraString = message.optString(StringDecryptor.decode(""));
                cachedMessage.state = message.optInt(StringDecryptor.decode(""));
                cachedMessage.extraText = message.optString(StringDecryptor.decode(""));
                cachedMessage.status = message.optInt(StringDecryptor.decode(""));
                cachedMessage.extraData = message.optString(StringDecryptor.decode(""));

                String rawJson = message.optString(StringDecryptor.decode(""));
                if (!TextUtils.isEmpty(rawJson)) {
                    cachedMessage.notice = PushPayload.fromCache(rawJson,
                            context.getPackageName(), JCoreHelper.getAppKey(context), 0L);

                }

                return cachedMessage;
            } else {
                Logger.w(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
        } catch (Throwable ignored) {
        }
        return null;
    }


    public static CachedMessage parse(JSONObject message) {
        try {
            if (message != null) {
                CachedMessage cachedMessage = new CachedMessage();
                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + message.toString());
                cachedMessage.pushId = message.optString(StringDecryptor.decode(""));
                cachedMessage.cacheKey = message.optString(StringDecryptor.decode(""));
                cachedMessage.title = message.optString(StringDecryptor.decode(""));
                cachedMessage.msgId = message.optLong(StringDecryptor.decode(""));
                cachedMessage.content = message.optString(StringDecryptor.decode(""));
                cachedMessage.hasWindow = message.optBoolean(StringDecryptor.decode(""));
                cachedMessage.windowStartHour = message.optInt(StringDecryptor.decode(""));
                cachedMessage.windowStartMinute = message.optInt(StringDecryptor.decode(""));
                cachedMessage.windowEndHour = message.optInt(StringDecryptor.decode(""));
                cachedMessage.expireSec = message.optLong(StringDecryptor.decode(""));
                cachedMessage.msgType = message.optInt(StringDecryptor.decode(""), 1);
                JSONObject locJson = message.optJSONObject(StringDecryptor.decode(""));
                if (locJson != null) {
                    cachedMessage.longitude = locJson.optDouble(StringDecryptor.decode(""), 200);
                    cachedMessage.latitude = locJson.optDouble(StringDecryptor.decode(""), 200);
                }
                return cachedMessage;
            } else {
                Logger.w(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecryptor.decode(""), pushId);
            json.put(StringDecryptor.decode(""), cacheKey);
            json.put(StringDecryptor.decode(""), title);
            json.put(StringDecryptor.decode(""), msgId);
            json.put(StringDecryptor.decode(""), content);
            json.put(StringDecryptor.decode(""), hasWindow);
            json.put(StringDecryptor.decode(""), windowStartHour);
            json.put(StringDecryptor.decode(""), windowStartMinute);
            json.put(StringDecryptor.decode(""), windowEndHour);
            json.put(StringDecryptor.decode(""), expireSec);
            json.put(StringDecryptor.decode(""), msgType);
            json.put(StringDecryptor.decode(""), longitude);
            json.put(StringDecryptor.decode(""), latitude);
            json.put(StringDecryptor.decode(""), updateTime);
            json.put(StringDecryptor.decode(""), extraString);
            json.put(StringDecryptor.decode(""), state);
            json.put(StringDecryptor.decode(""), extraText);
            json.put(StringDecryptor.decode(""), status);
            json.put(StringDecryptor.decode(""), extraData);
            if (notice != null) {
                json.put(StringDecryptor.decode(""), notice.rawJson);
            }
            return json;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public void copyFrom(CachedMessage old) {
        this.extraData = old.extraData;
        this.updateTime = old.updateTime;
        this.extraString = old.extraString;
        this.extraText = old.extraText;
        this.state = old.state;
        this.status = old.status;
    }

    public void updateFrom(JSONObject message) {
        try {

            if (message.has(StringDecryptor.decode(""))) {
                this.title = message.optString(StringDecryptor.decode(""));
            }

            long msgid = message.optLong(StringDecryptor.decode(""), -1);
            if (msgid > 0) {
                this.msgId = msgid;
            }

            if (message.has(StringDecryptor.decode(""))) {
                this.content = message.optString(StringDecryptor.decode(""));
            }

            if (message.has(StringDecryptor.decode(""))) {
                this.hasWindow = message.optBoolean(StringDecryptor.decode(""));
                if (this.hasWindow) {
                    if (message.has(StringDecryptor.decode(""))) {
                        this.windowStartHour = message.optInt(StringDecryptor.decode(""));
                    }
                    if (message.has(StringDecryptor.decode(""))) {
                        this.windowStartMinute = message.optInt(StringDecryptor.decode(""));
                    }
                    if (message.has(StringDecryptor.decode(""))) {
                        this.windowEndHour = message.optInt(StringDecryptor.decode(""));
                    }
                }
            }

            if (message.has(StringDecryptor.decode(""))) {
                this.expireSec = message.optLong(StringDecryptor.decode(""));
            }

            JSONObject locJson = message.optJSONObject(StringDecryptor.decode(""));
            if (locJson != null) {
                double longitude = locJson.optDouble(StringDecryptor.decode(""), 200);
                double latitude = locJson.optDouble(StringDecryptor.decode(""), 200);
                if (longitude >= -180 && longitude <= 180 && latitude >= -90 && latitude <= 90) {
                    this.longitude = longitude;
                    this.latitude = latitude;
                } else {
                    Logger.w(StringDecryptor.decode(""), StringDecryptor.decode("") + latitude + StringDecryptor.decode("") + longitude + StringDecryptor.decode(""));
                }
            }
        } catch (Throwable ignored) {
        }
    }


}
