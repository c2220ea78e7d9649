// Stand-in for JPush's message model (cn.jpush.android.pushdata.PushPayload), which no registry serves: one push
// message with the fields the notification code reads (id, texts, icons, style, rich-page and widget parts, times),
// kept as JSON (its field names as keys) when it is handed on in an intent or stored in the schedule; a message kept
// in JPush's message cache (store.CachedMessage) keeps its JSON as given, with the app id and key it came for.
package cn.jpush.android.pushdata;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.jpush.android.api.NotificationMessage;

public class PushPayload implements Serializable {
    public String msgId;
    public String msgExtra;
    public int notificationId;
    public byte platform;
    public int type;
    public int showState;
    public String title;
    public String subtitle;
    public String content;
    public String extras;
    public String smallIcon;
    public String largeIcon;
    public String channelId;
    public int priority;
    public int priorityLevel;
    public int alertType;
    public String category;
    public int badgeCount;
    public int style;
    public String bigText;
    public String bigPicPath;
    public String inbox;
    public String displayForeground;
    public String developerArg0;
    /** ext1: the sound; ext2, ext3: when the message may first show and when it ends. */
    public String ext1;
    public String ext2;
    public String ext3;
    public boolean isRichPush;
    public int richType;
    public String url;
    public String webPagePath;
    public ArrayList<String> showResourceList = new ArrayList<>();
    public String thumbnailPath;
    public String widgetName;
    public String widgetData;
    public int widgetType;
    public String widgetUrl;
    public int widgetFlags;
    public String rawJson;
    public String appId;
    public String appKey;

    public static PushPayload fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            PushPayload payload = new PushPayload();
            for (Field field : fields()) {
                if (!object.has(field.getName())) {
                    continue;
                }
                Class<?> t = field.getType();
                if (t == String.class) {
                    field.set(payload, object.optString(field.getName(), null));
                } else if (t == int.class) {
                    field.setInt(payload, object.optInt(field.getName()));
                } else if (t == byte.class) {
                    field.setByte(payload, (byte) object.optInt(field.getName()));
                } else if (t == boolean.class) {
                    field.setBoolean(payload, object.optBoolean(field.getName()));
                } else if (t == ArrayList.class) {
                    JSONArray array = object.optJSONArray(field.getName());
                    for (int i = 0; array != null && i < array.length(); i++) {
                        payload.showResourceList.add(array.optString(i));
                    }
                }
            }
            return payload;
        } catch (Exception e) {
            return null;
        }
    }

    /** A message a vendor channel delivered: its content is the message's JSON, its id given beside it. */
    public static PushPayload fromPayload(Context context, String msgId, String content) {
        PushPayload payload = TextUtils.isEmpty(content) ? null : fromJson(content);
        if (payload != null && TextUtils.isEmpty(payload.msgId)) {
            payload.msgId = msgId;
        }
        return payload;
    }

    /** A cached message: its JSON, the app it came for, and the id to take when the JSON names none. */
    public static PushPayload fromCache(String json, String appId, String appKey, long defaultId) {
        PushPayload payload = fromJson(json);
        if (payload != null) {
            payload.rawJson = json;
            payload.appId = appId;
            payload.appKey = appKey;
            if (TextUtils.isEmpty(payload.msgId)) {
                payload.msgId = String.valueOf(defaultId);
            }
        }
        return payload;
    }

    public String toJsonString() {
        JSONObject object = new JSONObject();
        try {
            for (Field field : fields()) {
                Object value = field.get(this);
                object.put(field.getName(), value instanceof ArrayList ? new JSONArray((ArrayList<?>) value) : value);
            }
        } catch (Exception e) {
            return null;
        }
        return object.toString();
    }

    public NotificationMessage toNotificationMessage() {
        NotificationMessage message = new NotificationMessage();
        message.msgId = msgId;
        message.notificationId = notificationId;
        message.notificationTitle = title;
        message.notificationContent = content;
        message.notificationExtras = extras;
        message.notificationSmallIcon = smallIcon;
        message.notificationLargeIcon = largeIcon;
        message.notificationAlertType = alertType;
        message.notificationStyle = style;
        message.notificationBigText = bigText;
        message.notificationBigPicPath = bigPicPath;
        message.notificationInbox = inbox;
        message.notificationPriority = priority;
        message.notificationCategory = category;
        message.notificationChannelId = channelId;
        message.developerArg0 = developerArg0;
        message.platform = platform;
        message.displayForeground = displayForeground;
        message.isRichPush = isRichPush;
        message.richType = richType;
        message._webPagePath = webPagePath;
        message.showResourceList = showResourceList;
        return message;
    }

    private static ArrayList<Field> fields() {
        ArrayList<Field> list = new ArrayList<>();
        for (Field field : PushPayload.class.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                list.add(field);
            }
        }
        return list;
    }

    @Override
    public String toString() {
        return "PushPayload{msgId=" + msgId + ", title=" + title + ", content=" + content + ", platform=" + platform + "}";
    }
}
