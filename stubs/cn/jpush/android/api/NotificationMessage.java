// Stand-in for JPush's notification model handed to the app (cn.jpush.android.api.NotificationMessage), which no
// registry serves: the fields of a shown message that PushPayload.toNotificationMessage and d.d.b fill.
package cn.jpush.android.api;

import java.io.Serializable;

public class NotificationMessage implements Serializable {
    public String msgId;
    public int notificationId;
    public String appkey;
    public String appId;
    public int notificationType;
    public int notificationBuilderId;
    public boolean isRichPush;
    public int richType;
    public String _webPagePath;
    public java.util.ArrayList<String> showResourceList;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
    public String notificationSmallIcon;
    public String notificationLargeIcon;
    public int notificationAlertType;
    public int notificationStyle;
    public String notificationBigText;
    public String notificationBigPicPath;
    public String notificationInbox;
    public int notificationPriority;
    public String notificationCategory;
    public String notificationChannelId;
    public String developerArg0;
    public byte platform;
    public String displayForeground;

    @Override
    public String toString() {
        return "NotificationMessage{msgId=" + msgId + ", notificationId=" + notificationId + ", title="
                + notificationTitle + ", content=" + notificationContent + ", extras=" + notificationExtras
                + ", platform=" + platform + "}";
    }
}
