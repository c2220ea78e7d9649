// Stand-in for vivo push's message converter (com.vivo.push.util.MessageConverter), which no registry serves: a
// notification item to and from JSON, and to the message the app's callback gets.
package com.vivo.push.util;

import com.vivo.push.model.InsideNotificationItem;
import com.vivo.push.model.UPSNotificationMessage;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageConverter {
    private MessageConverter() {
    }

    public static String toJson(InsideNotificationItem item) {
        return item == null ? null : item.toJson().toString();
    }

    public static InsideNotificationItem fromJson(String text) {
        try {
            return new InsideNotificationItem(new JSONObject(text));
        } catch (JSONException e) {
            LogUtil2.e("MessageConverter", "bad notification item", e);
            return null;
        }
    }

    public static UPSNotificationMessage toNotificationMessage(InsideNotificationItem item) {
        return new UPSNotificationMessage(item);
    }
}
