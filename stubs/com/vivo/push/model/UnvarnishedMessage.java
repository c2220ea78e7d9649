// Stand-in for vivo push's pass-through message (com.vivo.push.model.UnvarnishedMessage), which no registry serves:
// it keeps the message as the JSON it came in and the id its command carries.
package com.vivo.push.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UnvarnishedMessage {
    private final String json;
    private long msgId;

    public UnvarnishedMessage(String json) {
        this.json = json;
    }

    public String unpackToJson() {
        return json;
    }

    /** Whom the message is for: a value of its JSON (0 when it has none). */
    public int getTargetType() {
        return field().optInt("targetType");
    }

    public String getTragetContent() {
        return field().optString("targetContent", null);
    }

    private JSONObject field() {
        try {
            return new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }
}
