// Stand-in for vivo push's notification message (com.vivo.push.model.UPSNotificationMessage), which no registry
// serves: what a notification shows and where a click on it leads.
package com.vivo.push.model;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UPSNotificationMessage {
    long msgId;
    int targetType;
    String tragetContent;
    String title;
    String content;
    String iconUrl;
    String coverUrl;
    String purePicUrl;
    int skipType;
    String skipContent;
    Map<String, String> params = new HashMap<>();

    public UPSNotificationMessage() {
    }

    /** A copy of another message. */
    public UPSNotificationMessage(UPSNotificationMessage other) {
        this(other.toJson());
        msgId = other.msgId;
    }

    /** The message as {@link #toJson()} wrote it. */
    public UPSNotificationMessage(JSONObject json) {
        targetType = json.optInt("targetType");
        tragetContent = json.optString("targetContent", null);
        title = json.optString("title", null);
        content = json.optString("content", null);
        iconUrl = json.optString("iconUrl", null);
        coverUrl = json.optString("coverUrl", null);
        purePicUrl = json.optString("purePicUrl", null);
        skipType = json.optInt("skipType");
        skipContent = json.optString("skipContent", null);
        JSONObject extra = json.optJSONObject("params");
        if (extra != null) {
            for (Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, extra.optString(key));
            }
        }
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("targetType", targetType).put("targetContent", tragetContent).put("title", title)
                    .put("content", content).put("iconUrl", iconUrl).put("coverUrl", coverUrl)
                    .put("purePicUrl", purePicUrl).put("skipType", skipType).put("skipContent", skipContent)
                    .put("params", new JSONObject(params));
        } catch (org.json.JSONException ignored) {
            // keys are never null
        }
        return json;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public long getMsgId() {
        return msgId;
    }

    public int getTargetType() {
        return targetType;
    }

    public String getTragetContent() {
        return tragetContent;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getPurePicUrl() {
        return purePicUrl;
    }

    public int getSkipType() {
        return skipType;
    }

    public String getSkipContent() {
        return skipContent;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
