// Stand-in for JPush's local notification (cn.jpush.android.data.JPushLocalNotification), which no registry serves:
// the parcel cn.jpush.android.m.d hands to the core service; m.a stores it by its id (its JSON, field names as keys)
// and shows it at its broadcast time. Nothing here sets either, so one made here has id 0 and time 0.
package cn.jpush.android.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushLocalNotification implements Serializable {
    private long notificationId;
    private long broadcastTime;

    public long getNotificationId() {
        return notificationId;
    }

    public long getBroadcastTime() {
        return broadcastTime;
    }

    public String toJSON() {
        try {
            return new JSONObject().put("notificationId", notificationId).put("broadcastTime", broadcastTime).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
