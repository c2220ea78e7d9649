// Stand-in for JPush's notification builder interface (cn.jpush.android.api.PushNotificationBuilder), which no
// registry serves: an app's builder makes the notification of a message; its developer argument goes back with it.
package cn.jpush.android.api;

import android.app.Notification;
import android.content.Context;

public interface PushNotificationBuilder {
    Notification buildNotification(Context context, NotificationMessage message);

    String getDeveloperArg0();
}
